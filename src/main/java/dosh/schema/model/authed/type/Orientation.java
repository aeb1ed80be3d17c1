package dosh.schema.model.authed.type;

/**
 * Lookup is exact and case-sensitive. Null or an unlisted orientation string gives $UNKNOWN.
 */
public enum Orientation {
  /**
   * Horizontal mode
   */
  HORIZONTAL("HORIZONTAL"),
  /**
   * Vertical mode
   */
  VERTICAL("VERTICAL"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Orientation(String rawValue) {
    this.rawValue = rawValue;
  }

  public static Orientation safeValueOf(String rawValue) {
    for (Orientation value : values()) {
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
