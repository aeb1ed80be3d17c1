/*
 * Access check whose isAllowed ignores both arguments and returns false for every call.
 */
package app.util2;

import app.session.SessionManager;

public class AccessChecker {
    public static boolean isAllowed(SessionManager sessionManager, String str) {
        return false;
    }
}
