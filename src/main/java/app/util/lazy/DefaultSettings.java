/*
 * Singleton holder whose defaults() builds a new CashBackFixedDetails from the arguments 1, 8 and
 * 10 on each call.
 */
package app.util.lazy;

final class DefaultSettings {
  public static final DefaultSettings INSTANCE = new DefaultSettings();

  private DefaultSettings() { }

  public static final CashBackFixedDetails defaults() {
    return new CashBackFixedDetails(1, 8, 10);
  }
}
