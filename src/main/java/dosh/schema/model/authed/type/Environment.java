/*
 * Maps the SANDBOX and LIVE environment strings to constants. safeValueOf falls back to $UNKNOWN
 * for any unmatched string, null included, where valueOf would throw.
 */
package dosh.schema.model.authed.type;

public enum Environment {
  SANDBOX("SANDBOX"),
  LIVE("LIVE"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Environment(String rawValue) {
    this.rawValue = rawValue;
  }

  public static Environment safeValueOf(String rawValue) {
    for (Environment value : values()) {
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
