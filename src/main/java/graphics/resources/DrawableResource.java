/*
 * Base resource holding one Drawable. get hands out a fresh copy when possible, and initialize
 * prepares bitmaps for drawing ahead of use.
 */
package graphics.resources;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import z6.j_2;

 public abstract class DrawableResource<T extends Drawable> implements h6.c_2<T>, h6.b_2 {
  protected final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = j_2.d(drawable);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // A drawable with constant state yields a new instance sharing that state, so callers can
    // change bounds independently. Without constant state, the stored instance itself is returned.
    return constantState == null
        ? drawable : (T) constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Only BitmapDrawable and r6.c_2 instances are prepared; any other drawable type is left as
    // is.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof r6.c_2) {
      ((r6.c_2) drawable).d().prepareToDraw();
    }
  }
}
