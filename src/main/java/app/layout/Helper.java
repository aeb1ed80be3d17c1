/*
 * Works over the first W0 entries of the inherited V0 array and measures them with a measurer
 * taken from an f_2 container. One shared mMeasure record carries the inputs and outputs of every
 * measurement. measureChild measures one child with the behaviours and sizes it is given.
 * measureChildren measures every child it can in one pass and skips those whose two axes are both
 * left to MATCH_CONSTRAINT. Separate setters store padding and margin values, and resolveDirection
 * maps the end and bottom values to resolved left and right sides for the layout direction.
 */
package app.layout;

import java.util.HashSet;

import app.layout.e_2;
import app.layout.f_2;
import app.layout.h_2;
import app.layout.j_2;

public class Helper extends j_2 {

  private int mStartPadding = 0;
  private int mTopPadding = 0;
  private int mStartMargin = 0;
  private int mTopMargin = 0;
  private int mEndMargin = 0;
  private int mBottomMargin = 0;
  private int mResolvedLeft = 0;
  private int mResolvedRight = 0;

  private boolean mLocked = false;
  private int mWidth = 0;
  private int mHeight = 0;
  /**
   * Both measuring methods use this record. Fields a and b take the behaviours, c and d take the
   * sizes, and the measurer's results are read back from e to h. Each call overwrites it.
   */
  protected t.b_2.a_2 mMeasure = new t.b_2.a_2();
  t.b_2.b_3 mMeasurer = null;

  protected void measureChild(
      e_2 child,
      e_2.b_2 widthBehavior,
      int widthDimension,
      e_2.b_2 heightBehavior,
      int heightDimension) {

    // The lookup through M() runs only while no measurer is cached. Once one is found, it stays in
    // mMeasurer for later calls.
    while (mMeasurer == null && M() != null) {
      mMeasurer = ((f_2) M()).N1();
    }

    mMeasure.a = widthBehavior;
    mMeasure.b = heightBehavior;
    mMeasure.c = widthDimension;
    mMeasure.d = heightDimension;
    mMeasurer.b(child, mMeasure);
    child.o1(mMeasure.e);
    child.P0(mMeasure.f);
    child.O0(mMeasure.h);
    child.E0(mMeasure.g);
  }

  @Override
  public void b(f_2 container) {
    resetChildren();
  }

  protected boolean measureChildren() {
    t.b_2.b_3 measurer = null;
    if (c0 != null) {
      measurer = ((f_2) c0).N1();
    }
    // With no container or no measurer, nothing is measured and the method returns false. A true
    // result only says the pass ran, even if every child was skipped.
    if (measurer == null) {
      return false;
    }
    for (int i = 0; i < W0; i++) {
      e_2 child = V0[i];
      if (child == null || (child instanceof h_2)) {
        continue;
      }
      e_2.b_2 widthBehavior = child.w(0);
      e_2.b_2 heightBehavior = child.w(1);
      // A child is skipped when both behaviours are MATCH_CONSTRAINT, w is not 1 and x is not 1.
      // Example: with both axes MATCH_CONSTRAINT and w = 0, the child is skipped. With w = 1, it
      // is measured with both axes turned into WRAP_CONTENT.
      boolean needSolverPass =
          widthBehavior == e_2.b_2.MATCH_CONSTRAINT
              && child.w != 1
              && heightBehavior == e_2.b_2.MATCH_CONSTRAINT
              && child.x != 1;
      if (!needSolverPass) {
        if (widthBehavior == e_2.b_2.MATCH_CONSTRAINT) {
          widthBehavior = e_2.b_2.WRAP_CONTENT;
        }
        if (heightBehavior == e_2.b_2.MATCH_CONSTRAINT) {
          heightBehavior = e_2.b_2.WRAP_CONTENT;
        }
        mMeasure.a = widthBehavior;
        mMeasure.b = heightBehavior;
        mMeasure.c = child.Y();
        mMeasure.d = child.z();
        measurer.b(child, mMeasure);
        child.o1(mMeasure.e);
        child.P0(mMeasure.f);
        child.E0(mMeasure.g);
      }
    }

    return true;
  }

  public void setSize(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  public void setAllMargins(int margin) {
    mTopMargin = margin;
    mTopPadding = margin;
    mStartMargin = margin;
    mStartPadding = margin;
    mEndMargin = margin;
    mBottomMargin = margin;
  }

  public void setTopPadding(int margin) {
    // This writes mStartMargin and mResolvedLeft, not mTopPadding, which only updateTopPadding and
    // setAllMargins write.
    mStartMargin = margin;
    mResolvedLeft = margin;
  }

  public void setTopMargin(int margin) {
    mTopMargin = margin;
    mResolvedRight = margin;
  }

  public void setEndMargin(int margin) {
    mEndMargin = margin;
    mResolvedLeft = margin;
    mResolvedRight = margin;
  }

  public void setEndInset(int margin) {
    mBottomMargin = margin;
  }

  public void setStartPadding(int margin) {
    mStartPadding = margin;
  }

  public void updateTopPadding(int padding) {
    mTopPadding = padding;
  }

  public void resolveDirection(boolean isRtl) {
    // This runs only when the end or bottom value is positive; otherwise the resolved values from
    // earlier setters stay. Example: with end 4 and bottom 10, isRtl true gives left 10 and right
    // 4, and false gives left 4 and right 10.
    if (mEndMargin > 0 || mBottomMargin > 0) {
      if (isRtl) {
        mResolvedLeft = mBottomMargin;
        mResolvedRight = mEndMargin;
      } else {
        mResolvedLeft = mEndMargin;
        mResolvedRight = mBottomMargin;
      }
    }
  }

  public void onLayout(int left, int top, int right, int bottom) {}

  /** Flags every non-null child widget. */
  public void resetChildren() {
    for (int i = 0; i < W0; i++) {
      e_2 child = V0[i];
      if (child != null) {
        child.Y0(true);
      }
    }
  }

  public boolean containsChild(HashSet<e_2> widgets) {
    for (int i = 0; i < W0; i++) {
      e_2 child = V0[i];
      // HashSet accepts null, so a null slot matches when the set holds null. An empty set, or a
      // W0 of 0, gives false.
      if (widgets.contains(child)) {
        return true;
      }
    }
    return false;
  }

  public int getHeight() {
    return mHeight;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getTopPadding() {
    return mTopPadding;
  }

  public int getResolvedLeft() {
    return mResolvedLeft;
  }

  public int getResolvedRight() {
    return mResolvedRight;
  }

  public int getStartPadding() {
    return mStartPadding;
  }

  public boolean isLocked() {
    return mLocked;
  }

  /**
   * Sets the locked flag of the helper.
   *
   * @param lock true to lock the helper, false to unlock.
   */
  protected void setLocked(boolean lock) {
    mLocked = lock;
  }
}
