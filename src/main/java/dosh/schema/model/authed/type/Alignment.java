package dosh.schema.model.authed.type;

public enum Alignment {
  /**
   * Align Left
   */
  LEFT("LEFT"),
  /**
   * Align Right
   */
  RIGHT("RIGHT"),
  /**
   * Align Center
   */
  CENTER("CENTER"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Alignment(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Lookup compares raw strings exactly, and null or an unknown alignment falls back to $UNKNOWN.
   */
  public static Alignment safeValueOf(String rawValue) {
    for (Alignment value : values()) {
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
