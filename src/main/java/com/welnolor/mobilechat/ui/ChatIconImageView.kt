/*
 * Shows a fixed logo drawable over a border background, raised and padded, and positions itself
 * inside its ConstraintLayout parent. Each constructor computes the same dp-based sizes and loads
 * the same two drawables. onDraw reapplies background, image and elevation before each draw. The
 * first onLayout clones the parent's constraints, adds connections and a horizontal bias for this
 * view, and applies the result to the parent.
 */
package com.welnolor.mobilechat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.utils.convertDPToPixels
import androidx.appcompat.content.res.AppCompatResources

@SuppressLint("RestrictedApi")
class ChatIconImageView : AppCompatImageView {

    private var layoutH: Int? = null
    private var layoutW: Int? = null
    private var srcDrawable: Drawable? = null
    private var backGroundDrawable: Drawable? = null
    private var translateZ: Float? = null
    private var imgPadding: Int? = null
    private var constraintSet: ConstraintSet? = null

    /**
     * All three constructors set identical values, so the view looks the same whether built in
     * code or inflated from XML, with or without a style.
     */
    constructor(context: Context) : super(context) {
        layoutH = convertDPToPixels(this.context, 40)
        layoutW = convertDPToPixels(this.context, 40)
        srcDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_ava_logo_square)
        backGroundDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ava_border)
        // translateZ is 3 dp in pixels and imgPadding is 4 dp in pixels; both are read with !!
        // later, so every constructor must set them.
        translateZ = convertDPToPixels(this.context, 3).toFloat()
        imgPadding = convertDPToPixels(this.context, 4)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutH = convertDPToPixels(this.context, 40)
        layoutW = convertDPToPixels(this.context, 40)
        srcDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_ava_logo_square)
        backGroundDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ava_border)
        translateZ = convertDPToPixels(this.context, 3).toFloat()
        imgPadding = convertDPToPixels(this.context, 4)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        layoutH = convertDPToPixels(this.context, 40)
        layoutW = convertDPToPixels(this.context, 40)
        srcDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_ava_logo_square)
        backGroundDrawable = AppCompatResources.getDrawable(this.context, R.drawable.ava_border)
        translateZ = convertDPToPixels(this.context, 3).toFloat()
        imgPadding = convertDPToPixels(this.context, 4)
    }

    override fun onDraw(canvas: Canvas) {
        // These are assigned before super.onDraw, so the image drawn in this pass is srcDrawable.
        // The assignments repeat on every draw.
        background = backGroundDrawable
        setImageDrawable(srcDrawable)
        translationZ = translateZ!!
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Padding is reset to imgPadding on all four sides on every layout pass, overriding any
        // padding set from outside.
        setPadding(imgPadding!!, imgPadding!!, imgPadding!!, imgPadding!!)
        // constraintSet also serves as a once-only flag, so the parent's constraints are cloned
        // and replaced only on the first layout.
        if (constraintSet == null) {
            val constrain = ConstraintSet()
            constraintSet = constrain
            // The cast throws ClassCastException unless this view sits directly inside a
            // ConstraintLayout.
            constrain.clone(parent as ConstraintLayout)
            // The three connections and the zero horizontal bias are applied to the clone. The
            // whole set then replaces the parent's constraints, covering every child, not only
            // this view.
            constraintSet?.connect(id, 7, 0, 7, 0)
            constraintSet?.connect(id, 6, 0, 6, 0)
            constraintSet?.connect(id, 3, 0, 3, 0)
            constraintSet?.setHorizontalBias(id, 0f)
            (parent as ConstraintLayout).setConstraintSet(constraintSet)
        }
        // The parent always receives changed as true and this view's own current bounds, not the
        // values passed into this call.
        super.onLayout(true, left, top, right, bottom)
    }
}
