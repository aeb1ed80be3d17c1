package dosh.schema.model.authed.type;

public enum TextStyle {
  /**
   * Header
   */
  HEADER("HEADER"),
  /**
   * Primary
   */
  PRIMARY("PRIMARY"),
  /**
   * Interactive
   */
  INTERACTIVE("INTERACTIVE"),
  /**
   * Light Gray
   */
  LIGHT_GRAY("LIGHT_GRAY"),
  /**
   * Medium Gray
   */
  MEDIUM_GRAY("MEDIUM_GRAY"),
  /**
   * Dark Grey
   */
  DARK_GRAY("DARK_GRAY"),
  /**
   * Black
   */
  BLACK("BLACK"),
  /**
   * Title for navigation bar
   */
  NAV_BAR_TITLE("NAV_BAR_TITLE"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  TextStyle(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Raw values must match the server's strings exactly. Null or an unlisted string gives $UNKNOWN
   * instead of the exception valueOf would throw.
   */
  public static TextStyle safeValueOf(String rawValue) {
    for (TextStyle value : values()) {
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
