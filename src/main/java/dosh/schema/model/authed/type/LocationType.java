package dosh.schema.model.authed.type;

public enum LocationType {
  /**
   * Country
   */
  COUNTRY("COUNTRY"),
  /**
   * City
   */
  CITY("CITY"),
  /**
   * Region
   */
  REGION("REGION"),
  /**
   * Neighborhood
   */
  NEIGHBORHOOD("NEIGHBORHOOD"),
  /**
   * Address
   */
  ADDRESS("ADDRESS"),
  /**
   * Zip code
   */
  POSTAL_CODE("POSTAL_CODE"),
  /**
   * Airport
   */
  AIRPORT("AIRPORT"),
  /**
   * Hotel
   */
  HOTEL("HOTEL"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LocationType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Linear search over all constants. Null or any unlisted string falls back to $UNKNOWN, which
   * also matches its own raw string.
   */
  public static LocationType safeValueOf(String rawValue) {
    for (LocationType value : values()) {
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
