/*
 * Lists the twelve reward type strings, CLO through FEE. safeValueOf scans them in declaration
 * order and returns $UNKNOWN for any other string, null included, so an unexpected value does not
 * throw during parsing.
 */
package dosh.schema.model.authed.type;

public enum RewardType {
  CLO("CLO"),
  CARDLINK_BONUS("CARDLINK_BONUS"),
  MULTIPLIER("MULTIPLIER"),
  TRAVEL("TRAVEL"),
  REFERRAL_BONUS("REFERRAL_BONUS"),
  GENERIC("GENERIC"),
  OFFLINE("OFFLINE"),
  BENEVITY("BENEVITY"),
  PAYPAL("PAYPAL"),
  VENMO("VENMO"),
  ACH("ACH"),
  FEE("FEE"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  RewardType(String rawValue) {
    this.rawValue = rawValue;
  }

  public static RewardType safeValueOf(String rawValue) {
    for (RewardType value : values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }

  /**
   * Gives back the exact string that safeValueOf matches against, so the two round-trip for every
   * constant.
   */
  public String rawValue() {
    return rawValue;
  }
}
