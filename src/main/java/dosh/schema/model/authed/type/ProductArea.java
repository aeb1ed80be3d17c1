/*
 * Maps the TRAVEL and OFFERS product area strings to constants. safeValueOf returns $UNKNOWN for
 * any string outside these, null included, instead of throwing.
 */
package dosh.schema.model.authed.type;

public enum ProductArea {
  TRAVEL("TRAVEL"),
  OFFERS("OFFERS"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProductArea(String rawValue) {
    this.rawValue = rawValue;
  }

  public static ProductArea safeValueOf(String rawValue) {
    for (ProductArea value : values()) {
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
