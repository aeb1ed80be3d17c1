/*
 * Maps the SINGLE and MULTIPLE cardinality strings to constants. safeValueOf returns $UNKNOWN for
 * any other string, null included, instead of throwing.
 */
package dosh.schema.model.authed.type;

public enum Cardinality {
  SINGLE("SINGLE"),
  MULTIPLE("MULTIPLE"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Cardinality(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Match is exact and case-sensitive: "single" yields $UNKNOWN.
   */
  public static Cardinality safeValueOf(String rawValue) {
    for (Cardinality value : values()) {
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
