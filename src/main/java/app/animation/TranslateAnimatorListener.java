/*
 * Moves the host's image matrix on each animator frame so its translation matches the frame's
 * "translateX" and "translateY" animated values, then redraws the image.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import zoom.AnimationHost;

public class TranslateAnimatorListener extends MatrixAnimatorListener {

    public TranslateAnimatorListener(AnimationHost target) {
        super(target);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AnimationHost target = getTarget();
        ImageView image = target.getImageView();
        Matrix matrix = image.getImageMatrix();
        float[] values = getMatrixValues();
        // postTranslate adds an offset, so the current translation read here is subtracted from
        // each adjusted target. For example, a current X of 40 and a target of 100 move the image
        // by 60.
        matrix.getValues(values);

        // Animate the translation and invalidate the image to make sure it's redrawn
        matrix.postTranslate(target.adjustMatrixValue(Matrix.MTRANS_X, (Float) animation.getAnimatedValue("translateX"))
                - values[Matrix.MTRANS_X],
                target.adjustMatrixValue(Matrix.MTRANS_Y, (Float) animation.getAnimatedValue("translateY"))
                        - values[Matrix.MTRANS_Y]);
        image.invalidate();
    }
}
