/*
 * Scales the host's image matrix on each animator frame. It moves the scale toward the frame's
 * animated value, about a fixed pivot, then notifies the host and redraws the image.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import zoom.AnimationHost;

public class ScaleAnimatorListener extends MatrixAnimatorListener {
    private float pivotX;
    private float pivotY;
    private boolean pivotEnabled;

    private static final String TAG = ScaleAnimatorListener.class.getSimpleName();

    public ScaleAnimatorListener(AnimationHost target, float pivotX, float pivotY) {
        super(target);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotEnabled = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AnimationHost target = getTarget();
        ImageView image = target.getImageView();

        // With no drawable there is nothing to scale, so the frame does nothing and the host is
        // not notified.
        if (image.getDrawable() != null) {
            Matrix matrix = image.getImageMatrix();
            float[] values = getMatrixValues();
            matrix.getValues(values);

            // Animate the scale
            float initialScale = values[Matrix.MSCALE_X];
            float targetScale = target.adjustMatrixValue(Matrix.MSCALE_X,
                    (Float) animation.getAnimatedValue());
            // The animated value is an absolute scale, but postScale multiplies, so the relative
            // factor is the target divided by the current X scale. For example, a current scale of
            // 2 and an adjusted target of 3 give a factor of 1.5.
            final float scaleFactor = targetScale / initialScale;

            // The constructor sets pivotEnabled to true. The else branch scales about the origin
            // instead of the given pivot point.
            if (pivotEnabled) {
                matrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            } else {
                matrix.postScale(scaleFactor, scaleFactor);
            }

            // Notify the host and make sure the image is redrawn
            target.onMatrixScaled();
            // Changing the matrix in place does not redraw the view, so invalidate is needed for
            // the new frame to show.
            image.invalidate();
        }
    }
}
