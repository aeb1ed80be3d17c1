package dosh.schema.model.authed.type;

/**
 * UNKNOWN is a value the server itself sends. $UNKNOWN only marks a string this enum does not
 * list.
 */
public enum CardNetwork {
  /**
   * Visa branded card
   */
  VISA("VISA"),
  /**
   * MasterCard branded card
   */
  MASTERCARD("MASTERCARD"),
  /**
   * Amex branded card
   */
  AMEX("AMEX"),
  /**
   * Network is unknown
   */
  UNKNOWN("UNKNOWN"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CardNetwork(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Null or an unmatched string yields $UNKNOWN, never UNKNOWN.
   */
  public static CardNetwork safeValueOf(String rawValue) {
    for (CardNetwork value : values()) {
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
