/*
 * Shows the alert card's messages as lines in one text view; unlike the other feed holders here,
 * it is not an impression-tracking holder.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The alert banner at the top of the main feed: one line per alert.
 */
class AlertCardViewHolder(private val textView: TextView) : GenericViewHolder<FeedItemWrapper.AlertCard, FeedListener>(textView) {

    override fun bind(wrapperItem: FeedItemWrapper.AlertCard, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // Each message becomes its own line, so messages A and B give A, a line break, then B; an
        // empty list leaves the text empty.
        textView.text = wrapperItem.messages.joinToString("\n")
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): AlertCardViewHolder =
            AlertCardViewHolder(layoutInflater.inflate(R.layout.feed_text_row, parent, false) as TextView)
    }
}
