/*
 * Maps the SUCCEEDED, PENDING and FAILED status strings to constants. safeValueOf returns $UNKNOWN
 * when no raw value matches.
 */
package dosh.schema.model.authed.type;

public enum ResultStatus {
  SUCCEEDED("SUCCEEDED"),
  PENDING("PENDING"),
  FAILED("FAILED"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ResultStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * A status outside these three, or null, yields $UNKNOWN, so callers must handle that case as
   * well.
   */
  public static ResultStatus safeValueOf(String rawValue) {
    for (ResultStatus value : values()) {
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
