package dosh.schema.model.authed.type;

public enum Environment2 {
  SANDBOX("SANDBOX"),
  LIVE("LIVE"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Environment2(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact raw-string lookup. Null or an unlisted environment gives $UNKNOWN.
   */
  public static Environment2 safeValueOf(String rawValue) {
    for (Environment2 value : values()) {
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
