/*
 * Concrete DrawableResource for any Drawable, created only through wrap, which turns a null
 * drawable into a null resource.
 */
package graphics.resources;

import android.graphics.drawable.Drawable;

 final class SimpleDrawableResource extends DrawableResource<Drawable> {

  private SimpleDrawableResource(Drawable drawable) {
    super(drawable);
  }

  static h6.c_2<Drawable> wrap(Drawable drawable) {
    return drawable != null ? new SimpleDrawableResource(drawable) : null;
  }

  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public int getSize() {
    // Estimated as 4 bytes per intrinsic pixel: 100×50 gives 20000. A zero or negative product, as
    // when one dimension is -1, clamps to 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {

  }
}
