/*
 * Maps the FAVORITE_STATUS and CASHBACK category strings to constants, with $UNKNOWN as the
 * fallback for anything else.
 */
package dosh.schema.model.authed.type;

public enum ItemCategory {
  FAVORITE_STATUS("FAVORITE_STATUS"),
  CASHBACK("CASHBACK"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ItemCategory(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Exact, case-sensitive match: "cashback" yields $UNKNOWN, not CASHBACK.
   */
  public static ItemCategory safeValueOf(String rawValue) {
    for (ItemCategory value : values()) {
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
