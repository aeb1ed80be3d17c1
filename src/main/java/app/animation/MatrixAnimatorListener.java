/*
 * Base for animator update listeners that edit an animation host's image matrix. It holds the host
 * and one reusable nine-element buffer that subclasses fill with the current matrix values on
 * every frame.
 */
package app.animation;

import android.animation.ValueAnimator;

import zoom.AnimationHost;

public abstract  class MatrixAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private AnimationHost target;
    private float[] matrixValues;

    public MatrixAnimatorListener(AnimationHost target) {
        this.target = target;
        // A Matrix holds nine values, so this size fits Matrix.getValues. The buffer is reused on
        // every frame.
        this.matrixValues = new float[9];
    }

    public AnimationHost getTarget() {
        return target;
    }

    protected float[] getMatrixValues() {
        return matrixValues;
    }
}
