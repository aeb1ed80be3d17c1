package dosh.schema.model.authed.type;

/**
 * The raw strings are compared case-sensitively with server values. Null or anything unlisted maps
 * to $UNKNOWN rather than throwing.
 */
public enum ThemeColor {
  /**
   * Theme Color Green
   */
  GREEN("GREEN"),
  /**
   * Theme Color Purple
   */
  PURPLE("PURPLE"),
  /**
   * Theme Color Dark Purple
   */
  DARK_PURPLE("DARK_PURPLE"),
  /**
   * Theme Color Pink
   */
  PINK("PINK"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ThemeColor(String rawValue) {
    this.rawValue = rawValue;
  }

  public static ThemeColor safeValueOf(String rawValue) {
    for (ThemeColor value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }

  public String rawValue() {
    return rawValue;
  }
}
