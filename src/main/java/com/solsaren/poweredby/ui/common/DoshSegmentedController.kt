package com.solsaren.poweredby.ui.common

import android.animation.Animator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DimenResources
import com.solsaren.poweredby.ui.utils.AbstractAnimatorListener

class DoshSegmentedController
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    private var clickListener: OnClickListener? = null
    var cornerRadius = context.applicationContext.resources.getDimension(DimenResources.segmentedControllerCornerRadius)
        set(value) {
            field = value
            invalidate()
        }
    private var selectedRect = Rect()

    var tabChangeDuration: Long = DEFAULT_DURATION

    var selectedTabChangedListener: ((Int) -> Unit)? = null

    var beforeTabChangedListener: ((Int) -> Unit)? = null

    var selectedItem = NOT_SET

    var selectChildIndexOnClick: Int? = null

    private var animation: ValueAnimator? = null
    private var selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorResources.segmentedControllerSelected)
    }
    private val unselectedPaint = Paint().apply {
        color = ContextCompat.getColor(context, ColorResources.segmentedControllerUnselected)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    companion object {
        private val TAG = DoshSegmentedController::class.qualifiedName
        private const val DEFAULT_DURATION = 250L
        const val NOT_SET = -1
    }

    init {
        // A LinearLayout skips onDraw by default; the selected pill is drawn there.
        setWillNotDraw(false)
        // A software layer gives this view its own offscreen bitmap, so the SRC_IN paint in
        // dispatchDraw recolours only pixels this view has drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Animates the selected rect from its current bounds to the bounds of the newly selected view.
     * @param lastRect The selected rect for the view currently selected
     * @param newRect The new selected rect for the view which will be selected
     */
    private fun animateLastRectToNewRect(lastRect: Rect, newRect: Rect) {
        animation?.removeAllListeners()
        animation?.cancel()
        animation = ValueAnimator.ofObject(RectEvaluator(), lastRect, newRect)
            .apply {
                // A changed duration takes effect on the next tab change only.
                duration = tabChangeDuration
                addUpdateListener { animation ->
                    selectedRect = animation.animatedValue as Rect
                    invalidate()
                }
                addListener(object : AbstractAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Pass in the new index
                        selectedTabChangedListener?.invoke(selectedItem)
                    }
                })
                start()
            }
    }

    /**
     * Searches for matched child and store it's index
     */
    private fun findChildAndSetSelected(child: View) {
        // Search the tabs for their index
        if (indexOfChild(child) != -1) {
            // Clear the selected state of the previously selected view
            if (selectedItem != NOT_SET) getChildAt(selectedItem)?.isSelected = false
            // Get the index of the selected view
            selectedItem = indexOfChild(child)
            // Set it to selected state
            child.isSelected = true
        } else {
            // Warning the developer that the click view is not within the ViewGroup.
            Log.e(
                TAG,
                "Couldn't find $child view in the ViewGroup. Please check that the view has been added!"
            )
        }
    }

    /**
     * Returns a computed rect of the view in this layout's coordinates
     */
    private fun getNewSegmentRect(view: View): Rect {
        // Copy and readjust rectangle
        val rect = Rect(selectedRect)
        // Fill with the view's drawing rect
        view.getDrawingRect(rect)
        // Offset the rect child
        offsetDescendantRectToMyCoords(view, rect)

        return rect
    }

    // Runs after onDraw, so the children are drawn over the pill and then the strip right of the
    // selected rect is recoloured with unselectedPaint, which keeps only existing pixels' alpha
    // (SRC_IN).
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        canvas?.drawRect(Rect(0, 0, selectedRect.left, height), unselectedPaint)
        canvas?.drawRect(Rect(selectedRect.right, 0, width, height), unselectedPaint)
    }

    // Over-ride on draw and use the canvas object to draw
    // Rounded Rectangle, the newly calculated rect [selectedRect]
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(
            RectF(selectedRect),
            cornerRadius,
            cornerRadius,
            selectedPaint
        )
    }

    /**
     * Wait to re-compute the child's bound rect until after the layout children have been adjusted.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // NOT_SET means no child is selected yet, so there is no rect to compute.
        if (selectedItem == -1) return
        // While a tab change animates, layout passes leave selectedRect alone so the animation
        // isn't snapped to the final bounds.
        if (animation == null || !animation!!.isRunning) {
            val childAt = getChildAt(selectedItem)
            selectedRect = getNewSegmentRect(childAt)
        }
    }

    override fun onViewAdded(child: View) {
        // The first child added while nothing is selected becomes the selected one.
        if (selectedItem == -1) {
            findChildAndSetSelected(child)
        }

        // This replaces any click listener set on the child itself; the layout's own listener is
        // called from here instead.
        child.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                /* **********************************************************************
                  If the value is not null, we want to fetch the provided view's index
                  otherwise use the provided view.
                 *********************************************************************** */
                val selectedView = selectChildIndexOnClick?.let {
                    // An out-of-range index yields null, so the clicked view is used.
                    getChildAt(it)
                } ?: view

                clickListener?.onClick(selectedView)

                // Save the last selected index
                setSelectedChild(selectedView)
            }
        })
    }

    /**
     * This method is used when in other callbacks the selectedChild view's index is not needed
     * This will allow the library to only use the selected child based on it's index.
     */
    fun resetSelectedChild(
        index: Int,
        animate: Boolean = true
    ) {
        // Ignore out-of-range indices
        if (index < 0 || index >= childCount) {
            return
        }
        // Extract View.
        val selectedChild = getChildAt(index)

        if (animate) {
            setSelectedChild(selectedChild)
        } else {
            // Without animation neither tab-changed listener is called.
            findChildAndSetSelected(selectedChild)
            selectedRect = getNewSegmentRect(selectedChild)
            invalidate()
        }
    }

    /**
     * Called to set the first selected child.
     * This will get the selected item index and store it.
     */
    fun setFirstSelectedChild(view: View) {
        // Sets only the index and selected state; the rect is computed at the next layout.
        findChildAndSetSelected(view)
    }

    /**
     * When child is selected from the view
     */
    fun setSelectedChild(view: View) {
        findChildAndSetSelected(view)
        // Called with the new index before the animation starts; selectedTabChangedListener gets
        // it when the animation ends.
        beforeTabChangedListener?.invoke(selectedItem)

        val newSelectedRect = getNewSegmentRect(view)
        // Copied so the animator's start value is a separate Rect from selectedRect, which each
        // frame replaces.
        val oldRect = Rect(selectedRect)
        animateLastRectToNewRect(oldRect, newSelectedRect)
    }

    // Not passed to super: this listener fires only for child clicks, with the view that gets
    // selected.
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setUnselectedColor(@ColorRes color: Int) {
        unselectedPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }
}
