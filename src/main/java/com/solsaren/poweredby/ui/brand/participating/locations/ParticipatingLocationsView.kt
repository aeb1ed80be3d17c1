/*
 * Shows a scrolling region of participating locations, swapping between an empty-state panel and a
 * grouped list. Construction inflates the layout and sets up the empty-state image and load-more
 * button once; each bind call then shows one of the two panels and shows or hides the load-more
 * button. The load-more click reads a callback field at tap time, so a callback registered later
 * through onLoadMore still takes effect.
 */
package com.solsaren.poweredby.ui.brand.participating.locations

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.GroupedLocationsView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.events.DialPhone
import org.greenrobot.eventbus.EventBus

internal class ParticipatingLocationsView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Stays null until onLoadMore is called, and load-more taps do nothing before then.
     */
    private var onLoadMoreCallback: (() -> Unit)? = null

    init {
        // The layout must be inflated first, because both setup steps look up its child views.
        inflate(context, LayoutIds.layoutParticipatingLocations, this)
        setupEmptyState()
        setupLoadMoreButton()
    }

    fun bind(
        uiModel: ParticipatingLocationsUiModel,
        callback: (Int, DialPhone) -> Unit
    ): Int {
        // This is 0 for an empty list or a missing grouped view, and otherwise whatever the
        // grouped view's bind returns.
        val hasAddress: Int
        if (uiModel.locationsInfo.isEmpty()) {
            findViewById<View>(ResourceIds.emptyStateView)?.visible()
            val statusMessage = uiModel.emptyStatusMessage
            // The pair's first value becomes the title and its second the message.
            findViewById<TextView>(ResourceIds.emptyStateTitle).setText(statusMessage.first)
            findViewById<TextView>(ResourceIds.emptyStateMessage).setText(statusMessage.second)
            findViewById<GroupedLocationsView>(ResourceIds.groupedLocationsView)?.gone()
            hasAddress = 0
        } else {
            findViewById<View>(ResourceIds.emptyStateView)?.gone()
            findViewById<GroupedLocationsView>(ResourceIds.groupedLocationsView)?.visible()
            // The same phone-tap callback is passed through, so index and dial events come from
            // the grouped view.
            hasAddress = findViewById<GroupedLocationsView>(ResourceIds.groupedLocationsView)?.bind(
                uiModel.locationsInfo,
                callback,
                uiModel.instantOffersIconFeatureAllowed,
                uiModel.isAuthenticated,
                uiModel.showSupportedCards
            ) ?: 0

        }

        // This is checked on every bind, separately from the empty or filled branch, so an empty
        // list can still show the load-more button.
        if (uiModel.loadMoreButtonEnabled) {
            findViewById<TextView>(ResourceIds.loadMoreButton)?.visible()
        } else {
            findViewById<TextView>(ResourceIds.loadMoreButton)?.gone()
        }
        return hasAddress
    }

    /**
     * Binds with a tap on a location's phone number posting its dial event on [eventBus], then
     * telling [clickListener] the location's index.
     */
    fun bind(uiModel: ParticipatingLocationsUiModel, eventBus: EventBus, clickListener: (Int) -> Unit): Int =
        bind(uiModel) { index, dialPhone ->
            eventBus.post(dialPhone)
            clickListener(index)
        }

    private fun setupEmptyState() {
        findViewById<ImageView>(ResourceIds.emptyStateImage).setImageResource(DrawableIds.emptyStateImage)
    }

    private fun setupLoadMoreButton() {
        findViewById<TextView>(ResourceIds.loadMoreButton)?.setOnClickListener {
            onLoadMoreCallback?.invoke()
        }
    }

    /**
     * Replaces any earlier callback; only the most recent one runs.
     */
    fun onLoadMore(callback: () -> Unit) {
        onLoadMoreCallback = callback
    }
}
