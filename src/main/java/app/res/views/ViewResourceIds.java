/*
 * Holds one fixed int constant, viewId, and no other members.
 */
package app.res.views;

public final class ViewResourceIds {
  public static final int viewId = 2131363830;
}
