/*
 * Shows the offer logos as a horizontal strip that scrolls and holds the offer list repeated four
 * times. It enlarges the logos nearest the centre of the viewport and reports the fully visible
 * logos as impressions. Setting offers rebuilds the child views and then posts a scaling pass,
 * because child sizes are known only after layout. Each scroll change, from a finger or from the
 * animator, drives both the scaling and the impression reporting. startAutoScroll waits for the
 * next pre-draw so it can read child positions before it starts an endless linear scroll.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerListener
import com.solsaren.poweredby.ui.tracking.ImpressionViewTracker
import dosh.cae.event.ImpressionMetadata
import dosh.core.model.feed.WelcomeOfferDetails
import kotlin.math.abs

internal class WelcomeOfferLogosView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyleAttr, defStyleRes) {

    private val layout = LinearLayout(context)
    private var animator: ObjectAnimator? = null
    var impressionTrackerListener: ImpressionTrackerListener? = null

    /**
     * The setter stores four copies in a row, so 3 offers give 12 children. The tag on each child
     * carries its offer for impressions and for the loop search.
     */
    var offers: List<WelcomeOfferDetails> = emptyList()
        set(value) {
            field = mutableListOf<WelcomeOfferDetails>().apply {
                repeat(4) { addAll(value) }
            }
            populateLogoViews()
        }

    init {
        layout.orientation = LinearLayout.HORIZONTAL
        addView(layout)
    }

    private fun populateLogoViews() {
        layout.removeAllViews()

        val inflater = LayoutInflater.from(context)
        offers.forEach {
            val view = inflater.inflate(LayoutIds.welcomeOfferLogoItem, layout, false)
            view.tag = it
            layout.addView(view)

            val imageView = view.findViewById<DoshLogoImageView>(ResourceIds.logoImageView)
            imageView.loadLogo(it.logo.url, it.logo.scalingMode)
        }

        // This is posted because child left and width are still zero until the new children have
        // been laid out.
        post { updateChildrenScale() }
    }

    private fun updateChildrenScale() {
        // The centre is in content coordinates. With scrollX 100 and width 400 it is 300.
        val viewportCenter = scrollX + width / 2f
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i) ?: continue
            val childCenter = child.left + child.width / 2
            val distanceFromCenter = abs(viewportCenter - childCenter)

            if (distanceFromCenter <= child.width) {
                // The scale falls linearly from 1.2 at the centre to 1.0 one child width away.
                // With width 100 and distance 50 it is 1.2 - 0.2 * 0.5 = 1.1.
                val scale = MAX_SCALE - (MAX_SCALE - DEFAULT_SCALE) * distanceFromCenter / child.width
                child.scaleX = scale
                child.scaleY = scale
            } else {
                child.scaleX = DEFAULT_SCALE
                child.scaleY = DEFAULT_SCALE
            }
        }
    }

    fun getVisibleImpressions(): List<ImpressionMetadata> {
        val scrollX = scrollX
        val scrollRight = scrollX + width

        return mutableListOf<ImpressionMetadata>().apply {
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i) ?: continue
                // The comparisons are strict, so a child that touches or crosses either edge of
                // the viewport is left out.
                if (child.left > scrollX && child.right < scrollRight) {
                    if (ImpressionViewTracker.isViewVisibleForTracking(child)) {
                        (child.tag as? WelcomeOfferDetails)?.let { offer ->
                            ImpressionMetadata(
                                offer.id,
                                ImpressionTrackingViewHolder.CONTENT_FEED_ITEM_VIEW_EVENT_NAME,
                                null,
                                offer.analytics
                            ).apply { add(this) }
                        }
                    }
                }
            }
        }
    }

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(newX, newY, oldX, oldY)
        updateChildrenScale()
        triggerImpressions()
    }

    private fun triggerImpressions() {
        impressionTrackerListener?.onVisibleContentChanged(getVisibleImpressions())
    }

    fun startAutoScroll() {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself, so the setup runs once, on the first pre-draw after
                // this call.
                viewTreeObserver.removeOnPreDrawListener(this)

                if (layout.childCount > 0) {
                    // Loop the scroll from the start up to the last copy of the first offer.
                    val goodOne = (layout.childCount-1).downTo(0).firstNotNullOfOrNull {
                        layout.getChildAt(it).takeIf { view ->
                            (view.tag as? WelcomeOfferDetails)?.id == offers[0].id
                        }
                    }
                    // The start of that copy's margin is the point where the loop restarts at 0.
                    // If no copy is found, or it sits at 0, no animation starts.
                    val x = goodOne?.let { it.left - ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) } ?: 0

                    if (x > 0) {
                        // Any earlier animator is cancelled, so that two of them never fight over
                        // scrollX.
                        animator?.cancel()
                        animator = ObjectAnimator
                            .ofInt(this@WelcomeOfferLogosView, "scrollX", 0, x)
                            .apply {
                                // Integer division: x = 1500 gives 50 * 1000 = 50000 ms, and any x
                                // below 30 gives a duration of 0.
                                duration = x / PIXELS_PER_SECOND * 1000
                                repeatCount = ValueAnimator.INFINITE
                                interpolator = LinearInterpolator()
                                start()
                            }
                    }
                }

                // Returning true lets this frame draw.
                return true
            }
        })
    }

    fun stopAutoScroll() {
        // Cancelling leaves the strip at its current scroll position, and startAutoScroll restarts
        // the loop from 0.
        animator?.cancel()
    }

    private companion object {

        const val MAX_SCALE = 1.2f
        const val DEFAULT_SCALE = 1f

        const val PIXELS_PER_SECOND = 30L
    }
}
