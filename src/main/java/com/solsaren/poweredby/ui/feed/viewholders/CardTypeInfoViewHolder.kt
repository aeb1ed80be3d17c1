/*
 * Shows which card types an offer works with and rebuilds the row of card icons on each bind.
 * Reports one impression for the whole item, using the wrapper's own id and analytics.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.core.model.Image

/**
 * The card types an offer takes: the title, their names, the icons of the supported types and,
 * faded, of the others, and the item's action button.
 */
class CardTypeInfoViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.CardTypeInfo, FeedListener>(itemView) {
    private val title = itemView.findViewById<TextView>(R.id.feedCardTypeTitle)
    private val supported = itemView.findViewById<TextView>(R.id.feedCardTypeSupported)
    private val icons = itemView.findViewById<LinearLayout>(R.id.feedCardTypeIcons)
    private val actionButton = itemView.findViewById<TextView>(R.id.feedCardTypeAction)

    override fun bind(wrapperItem: FeedItemWrapper.CardTypeInfo, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        title.setTextOrGone(wrapperItem.title)
        supported.text = wrapperItem.supportedCardText
        // Removes the icons of the item bound before, so a holder bound again does not keep old
        // icons.
        icons.removeAllViews()
        // Supported icons go first at full opacity, then unsupported ones at UNSUPPORTED_ALPHA;
        // two supported images and one unsupported image give three icons with alpha 1, 1 and 0.3.
        wrapperItem.supportedCardsImages.forEach { addIcon(it, 1f) }
        wrapperItem.unsupportedCardsImages.forEach { addIcon(it, UNSUPPORTED_ALPHA) }
        val button = wrapperItem.actionButton
        if (button == null) {
            // With no button, the view is hidden rather than left showing an earlier item's text.
            actionButton.gone()
        } else {
            actionButton.visible()
            actionButton.text = button.title
            // The click passes the button's action together with the wrapper's analytics.
            actionButton.setOnClickListener { listener.onFeedItemActionClicked(button.action, wrapperItem.analytics) }
        }
    }

    private fun addIcon(image: Image, alpha: Float) {
        val icon = ImageView(icons.context).apply { this.alpha = alpha }
        // Each icon fills the height of the icons row at its own width, and is added to the row
        // before Glide starts loading into it.
        icons.addView(icon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Glide.with(icon).load(image.url).into(icon)
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        private const val UNSUPPORTED_ALPHA = 0.3f

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): CardTypeInfoViewHolder =
            CardTypeInfoViewHolder(layoutInflater.inflate(R.layout.feed_card_type_info, parent, false))
    }
}
