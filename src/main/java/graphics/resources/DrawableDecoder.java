/*
 * Wraps a Drawable unchanged as a resource through SimpleDrawableResource, ignoring width, height
 * and options, and accepts every source.
 */
package graphics.resources;

import android.graphics.drawable.Drawable;

import e6.h_2;
import e6.j_2;

 /**
  * b returns true for any source and options; a returns null only when source is null.
  */
 public class DrawableDecoder implements j_2<Drawable, Drawable> {
  @Override
  public h6.c_2<Drawable> a(Drawable source, int width, int height, h_2 options) {
    return SimpleDrawableResource.wrap(source);
  }

  @Override
  public boolean b(Drawable source, h_2 options) {
    return true;
  }
}
