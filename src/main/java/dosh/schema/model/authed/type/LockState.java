/*
 * Maps the LOCKED, UNLOCKED and COMPLETED lock states to constants, with $UNKNOWN as the fallback.
 */
package dosh.schema.model.authed.type;

public enum LockState {
  LOCKED("LOCKED"),
  UNLOCKED("UNLOCKED"),
  COMPLETED("COMPLETED"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LockState(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact match on the raw string, so null or a lowercase "locked" returns $UNKNOWN rather than
   * throwing.
   */
  public static LockState safeValueOf(String rawValue) {
    for (LockState value : values()) {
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
