/*
 * Draws a callout as one text view. A holder can be bound again to another callout, so when an
 * item has no dynamic background colour, bind restores the layout's original background and text
 * colours.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.setDynamicColorContrast
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A callout: its formatted body over its background colour. A tap follows its action.
 */
class CalloutViewHolder(private val textView: TextView) : ImpressionTrackingViewHolder<FeedItemWrapper.Callout, FeedListener>(textView) {

    /**
     * Saved once from the inflated layout, before any bind changes it. It is null when the layout
     * sets no background, and the restore below then clears the background.
     */
    private val defaultBackground = textView.background?.constantState
    private val defaultTextColors = textView.textColors

    override fun bind(wrapperItem: FeedItemWrapper.Callout, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        textView.setFormattedText(item.body)
        item.dynamicBackgroundColor?.let {
            textView.setBackgroundColor(it.color(textView.context))
            textView.setDynamicColorContrast(it)
        } ?: run {
            // Creates a new drawable from the saved state instead of reusing the saved drawable,
            // so this view gets its own instance.
            textView.background = defaultBackground?.newDrawable(textView.resources)
            textView.setTextColor(defaultTextColors)
        }
        textView.setOnClickListener { listener.onFeedItemActionClicked(item.action, item.analytics) }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): CalloutViewHolder =
            CalloutViewHolder(layoutInflater.inflate(R.layout.feed_text_row, parent, false) as TextView)
    }
}
