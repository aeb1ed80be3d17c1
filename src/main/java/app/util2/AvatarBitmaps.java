/*
 * Produces a round avatar. The source bitmap is stretched into a new 110x110 ARGB bitmap under a
 * circular clip, so the corners outside the circle stay transparent.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class AvatarBitmaps {
    public static Bitmap toCircle(Bitmap avatarBitmap) {
        int size = 110;
        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Path path = new Path();
        float diameter = size;
        // The center is (110 - 1) / 2 = 54.5 and the radius is 55, so the circle runs from -0.5 to
        // 109.5 on both axes and touches every pixel row and column.
        float center = (diameter - 1.0f) / 2.0f;
        path.addCircle(center, center, Math.min(diameter, diameter) / 2.0f, Path.Direction.CCW);
        canvas.clipPath(path);
        // The whole source rectangle is mapped onto 110x110, so a non-square source is scaled
        // unevenly instead of being cropped.
        canvas.drawBitmap(avatarBitmap, new Rect(0, 0, avatarBitmap.getWidth(), avatarBitmap.getHeight()), new Rect(0, 0, size, size), null);
        return circleBitmap;
    }
}
