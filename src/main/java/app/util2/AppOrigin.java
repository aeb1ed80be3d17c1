/*
 * Enumerates origin kinds, each mapped to a distinct one-letter code returned by getOrigin(), such
 * as "n" for NATIVE and "u" for UNKNOWN.
 */
package app.util2;

public enum AppOrigin {
    NATIVE("n"),
    WEB("w"),
    WEBVIEW("v"),
    FLUTTER("f"),
    OLPSDK("s"),
    UNKNOWN("u");

    private final String origin;

    AppOrigin(String origin) {
        this.origin = origin;
    }

    public final String getOrigin() {
        return this.origin;
    }
}
