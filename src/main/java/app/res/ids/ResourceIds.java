/*
 * Holds three fixed int constants with no behavior of their own.
 */
package app.res.ids;

public final class ResourceIds {
  public static final int firstId = 2130968632;
  public static final int secondId = 2130969302;
  public static final int thirdId = 2130969568;
}
