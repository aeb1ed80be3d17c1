/*
 * Maps the server's weekday strings to constants, with $UNKNOWN for any other string.
 */
package dosh.schema.model.authed.type;

public enum Weekday {
  MONDAY("MONDAY"),
  TUESDAY("TUESDAY"),
  WEDNESDAY("WEDNESDAY"),
  THURSDAY("THURSDAY"),
  FRIDAY("FRIDAY"),
  SATURDAY("SATURDAY"),
  SUNDAY("SUNDAY"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Weekday(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw string; null or "monday" gives $UNKNOWN.
   */
  public static Weekday safeValueOf(String rawValue) {
    for (Weekday value : values()) {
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
