/*
 * Draws a slide-to-reveal card. bind sets the colours and texts and resets the slider. It then
 * shows either the revealed or the hidden layout, following item.revealed. When the slide
 * completes, the callback switches the views to revealed and reports the time left on the boosted
 * cash back. It does not change item.revealed. The tap guard reads the item captured at bind time,
 * so a freshly revealed card only follows its action after it is bound again with revealed set.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.invisible
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.sliders.SliderView
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.core.model.DynamicHexColor
import dosh.core.utils.DateTimeProvider

/**
 * A slide-to-reveal card: over its background colour, the preface and a slider hide the offer until
 * the user slides it across; then its logo, title and cash back show, and the feed is told of the
 * reveal with the time left (ms) on the offer's boosted cash back. A revealed card's tap follows its
 * action.
 */
internal class RevealCardViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.RevealCard, FeedListener>(itemView) {
    private val preface = itemView.findViewById<TextView>(R.id.revealCardPreface)
    private val logo = itemView.findViewById<DoshLogoImageView>(R.id.revealCardLogo)
    private val title = itemView.findViewById<TextView>(R.id.revealCardTitle)
    private val cashBack = itemView.findViewById<TextView>(R.id.revealCardCashBack)
    private val slider = itemView.findViewById<SliderView>(R.id.revealCardSlider)

    override fun bind(wrapperItem: FeedItemWrapper.RevealCard, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        // The alpha of 1f makes the background fully opaque.
        itemView.setBackgroundColor(DynamicHexColor(item.dynamicBackgroundColor, 1f).color(itemView.context))
        preface.setTextOrGone(item.preface)
        logo.loadLogo(item.logoUrl.url, item.logoUrl.scalingMode)
        title.text = item.title
        // When the fixed details are null, the text is set to null and the view shows nothing.
        cashBack.text = item.cashbackString.cashBackFixedDetails?.getDetailsDisplay()
        // The visibility comes from the item on every bind, so a recycled holder never keeps the
        // previous card's revealed state.
        showRevealed(item.revealed)
        // Reset so a recycled slider does not stay at its finished position.
        slider.reset()
        // Time left is the boost interval's end minus now, floored at zero. For example, an end of
        // 10000 with now at 4000 gives 6000. An end already passed gives 0, and a missing interval
        // or end also reports 0.
        slider.onSlideCompletedListener = {
            showRevealed(true)
            val end = item.cashBackAmplifiedDetails?.interval?.endMillis
            val timeLeftToRedeem = end?.let { (it - DateTimeProvider.currentDateTime.millis).coerceAtLeast(0) } ?: 0
            listener.onFeedItemRevealed(item.id, timeLeftToRedeem, item.analytics)
        }
        itemView.setOnClickListener {
            // A card that was not revealed at bind time ignores taps.
            if (item.revealed) listener.onFeedItemActionClicked(item.action, item.analytics)
        }
    }

    private fun showRevealed(revealed: Boolean) {
        // Logo, title and cash back use invisible while the slider uses gone, so the card switches
        // between the two sets of views.
        listOf(logo, title, cashBack).forEach { if (revealed) it.visible() else it.invisible() }
        if (revealed) slider.gone() else slider.visible()
    }

    /**
     * One impression for the bound card, or null before the first bind.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): RevealCardViewHolder =
            RevealCardViewHolder(layoutInflater.inflate(R.layout.feed_reveal_card, parent, false))
    }
}
