/*
 * Holds int constants and int arrays, with no behaviour of its own. The constants fall into groups
 * by prefix (STATE, MODE, KIND, FLAG), and the arrays list attribute ids.
 */
package app.resourceids;

/** Attribute indices and attribute id arrays. */
public final class ResourceIds {

  /**
   * STATE_ONE and STATE_TWO are both 2, so one switch cannot use both as case labels. The STATE
   * values span 0 to 10, the same range as the indices of attrsMain's eleven entries.
   */
  public static final int STATE_ONE = 2;
  public static final int STATE_ZERO = 0;
  public static final int STATE_ONE_ALT = 1;
  public static final int STATE_TWO  = 2;
  public static final int STATE_THREE = 3;
  public static final int STATE_FOUR = 4;
  public static final int STATE_FIVE = 5;
  public static final int STATE_SIX = 6;
  public static final int STATE_SEVEN = 7;
  public static final int STATE_EIGHT = 8;
  public static final int STATE_NINE = 9;
  public static final int STATE_TEN  = 10;

  public static final int MODE_ZERO = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_THREE = 3;

  public static final int KIND_ONE = 1;
  public static final int KIND_TWO = 2;
  public static final int KIND_THREE = 3;

  /**
   * FLAG_ZERO and FLAG_ZERO_ALT are both 0, so the same switch limit applies to them.
   */
  public static final int FLAG_ZERO = 0;
  public static final int FLAG_ZERO_ALT = 0;
  public static final int FLAG_ONE = 1;

  /**
   * Element order matters wherever one of the index constants is used to read from an array.
   */
  public static final int[] attrsMain = {
      16842960,
      2130968995,
      2130969098,
      2130969111,
      2130969312,
      2130969668,
      2130969669,
      2130969670,
      2130969671,
      2130969672,
      2130969720
  };

  public static final int[] attrsSecondary = {
      16842755,
      16843245,
      2130968646,
      2130969570
  };

  public static final int[] attrsTertiary = {
      16844014,
      2130968578,
      2130969499,
      2130970073
  };

  public static final int[] attrsQuaternary = {
      2130969831
  };

  /**
   * Repeats 16842960, which is also the first entry of attrsMain.
   */
  public static final int[] attrsQuinary = {
      16842753,
      16842960,
      2130969726
  };
}
