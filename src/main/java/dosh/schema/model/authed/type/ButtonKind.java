package dosh.schema.model.authed.type;

public enum ButtonKind {
  BUTTON("BUTTON"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ButtonKind(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Matching is exact and case-sensitive. Null or any unlisted string gives $UNKNOWN.
   */
  public static ButtonKind safeValueOf(String rawValue) {
    for (ButtonKind value : values()) {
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
