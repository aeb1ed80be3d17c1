/*
 * String-backed alignment enum whose safeValueOf maps raw text to a constant and falls back to
 * $UNKNOWN.
 */
package ui.layout;

public enum Alignment {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    CENTER("CENTER"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    Alignment(String str) {
        this.rawValue = str;
    }

    public static Alignment safeValueOf(String str) {
        // The match is exact and case-sensitive, so "left" or null yields $UNKNOWN.
        for (Alignment value : values()) {
            if (value.rawValue.equals(str)) {
                return value;
            }
        }
        return $UNKNOWN;
    }

    public String rawValue() {
        return this.rawValue;
    }
}
