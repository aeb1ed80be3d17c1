/*
 * Maps the CONTENT_FEED_ID and BRAND_ID target kinds to constants, with $UNKNOWN returned by
 * safeValueOf for any unmatched string, null included.
 */
package dosh.schema.model.authed.type;

public enum TargetIdType {
  CONTENT_FEED_ID("CONTENT_FEED_ID"),
  BRAND_ID("BRAND_ID"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  TargetIdType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Linear scan in declaration order, ending at $UNKNOWN itself, so the string "$UNKNOWN" also
   * maps to $UNKNOWN.
   */
  public static TargetIdType safeValueOf(String rawValue) {
    for (TargetIdType value : values()) {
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
