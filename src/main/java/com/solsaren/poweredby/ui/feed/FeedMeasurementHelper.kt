/*
 * Measures the feed list once it has a valid layout and reports the results to a callback. It
 * reports the container width, the map size with a padding factor, and the activation card column
 * layout. If the list is already laid out with no pending layout request, the callback runs during
 * construction. Otherwise a layout listener runs it once, after the next layout pass. Both bounds
 * are calculated from the list's width minus the horizontal margin on each side.
 */
package com.solsaren.poweredby.ui.feed

import android.view.View
import androidx.core.view.ViewCompat
import com.solsaren.poweredby.DimenResources
import com.solsaren.poweredby.ui.common.EndLessRecyclerView
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.offers.ActivationCardView
import kotlin.math.min

/**
 * Measures the view components of the feed once the recycler view is laid out
 * and reports them to the callback.
 */

class FeedMeasurementHelper(
    private val endLessRecyclerView: EndLessRecyclerView,
    private val callback: (FeedViewBounds) -> Unit
) {

    /**
     * The margin is read once, at construction, and reused by both calculations.
     */
    private val horizontalMargin: Int = with(endLessRecyclerView) {
        context.resources.getDimensionPixelSize(DimenResources.feedHorizontalMargin)
    }

    init {
        with(endLessRecyclerView) {
            // A pending layout request means the current width may be stale, so measuring waits
            // for the next layout even when the view was laid out before.
            if (ViewCompat.isLaidOut(this) && ! this.isLayoutRequested) {
                callback.invoke(
                    FeedViewBounds(
                        containerWidth = width,
                        mapViewBounds = calculateMapViewBounds(),
                        activationCardViewBounds = calculateActivationCardViewBounds()
                    )
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself before invoking the callback, so later
                        // layout changes never report again.
                        view.removeOnLayoutChangeListener(this)
                        callback.invoke(
                            FeedViewBounds(
                                containerWidth = view.width,
                                mapViewBounds = calculateMapViewBounds(),
                                activationCardViewBounds = calculateActivationCardViewBounds()
                            )
                        )
                    }
                })
            }
        }
    }

    private fun calculateActivationCardViewBounds(): FeedViewBounds.ActivationCardViewBounds {
        return with(endLessRecyclerView) {
            // For example, a width of 1080 with a margin of 48 leaves a desired width of 984.
            val desiredWidth = width - (horizontalMargin * 2)
            val (maxColumns, columnSpacing) = ActivationCardView.calculateColumnsDefinition(
                context = context,
                maxRowWidth = desiredWidth
            )
            FeedViewBounds.ActivationCardViewBounds(
                maxColumns = maxColumns,
                columnSpacing = columnSpacing
            )
        }
    }

    private fun calculateMapViewBounds(): FeedViewBounds.MapViewBounds {
        return with(endLessRecyclerView) {
            val mapHeight = context.resources.getDimensionPixelSize(DimenResources.mapHeight)
            val mapWidth = width - (horizontalMargin * 2)
            // The value of getDp(50) is divided by the smaller of the map's width and height. If
            // getDp(50) were 150 and the smaller side were 600, the factor would be 0.25. Because
            // the division is done in Double, a zero side gives Infinity instead of throwing.
            val paddingFactorWidth = getDp(50).toDouble() / min(mapWidth, mapHeight)
            FeedViewBounds.MapViewBounds(
                width = mapWidth,
                height = mapHeight,
                paddingFactor = paddingFactorWidth
            )
        }
    }
}
