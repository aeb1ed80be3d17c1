/*
 * Delivers a sign-in's outcome: a session cookie holder, or a SignInException.
 */
package analytics;

import com.welnolor.nexo.aimandroidsdk.util.SignInException;

import cookie.SessionCookieHolder;

public interface SignInCallback {
    void onResult(SessionCookieHolder aimCookie);

    void onError(SignInException ex);
}
