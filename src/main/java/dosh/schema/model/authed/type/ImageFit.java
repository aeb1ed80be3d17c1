package dosh.schema.model.authed.type;

public enum ImageFit {
  /**
   * Image Fit Mode
   */
  FIT("FIT"),
  /**
   * Image Fill Mode
   */
  FILL("FILL"),
  /**
   * The Server sent a String not listed in the enum
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ImageFit(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Null or any raw string other than the listed modes maps to $UNKNOWN.
   */
  public static ImageFit safeValueOf(String rawValue) {
    for (ImageFit value : values()) {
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
