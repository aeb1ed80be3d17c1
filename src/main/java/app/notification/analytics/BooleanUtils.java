/*
 * Converts a boolean to a long: true gives 1, false gives 0.
 */
package app.notification.analytics;

public final class BooleanUtils {
    public static final long toLong(boolean b) {
        return b ? 1L : 0L;
    }
}
