/*
 * The row's whole view is a single TextView. bind passes the item's HTML to setHTMLText, and an
 * impression is reported for the bound item.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.setHTMLText
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A section's HTML text; its links open as links do.
 */
class HTMLTextViewHolder(private val textView: TextView) : ImpressionTrackingViewHolder<FeedItemWrapper.HTMLText, FeedListener>(textView) {

    override fun bind(wrapperItem: FeedItemWrapper.HTMLText, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        textView.setHTMLText(wrapperItem.item.html)
    }

    /**
     * Null until a wrapper has been bound.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): HTMLTextViewHolder =
            HTMLTextViewHolder(layoutInflater.inflate(R.layout.feed_text_row, parent, false) as TextView)
    }
}
