/*
 * Binds a settings row in the settings item layout. The title is always set and the subtitle goes
 * through setTextOrGone. Tapping the row reports its action and analytics, and an impression is
 * reported for the bound item.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A settings row of a feed: title and subtitle, in the settings list's row. A tap follows its
 * action.
 */
class SettingRowViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.SettingRow, FeedListener>(itemView) {
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)

    override fun bind(wrapperItem: FeedItemWrapper.SettingRow, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        title.text = item.title
        // Only the subtitle goes through setTextOrGone; the title is set as it is, even when
        // empty.
        subtitle.setTextOrGone(item.subtitle)
        // The listener is replaced on each bind, so a tap always reports the item bound last.
        itemView.setOnClickListener { listener.onFeedItemActionClicked(item.action, item.analytics) }
    }

    /**
     * Null until a row has been bound.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SettingRowViewHolder =
            SettingRowViewHolder(layoutInflater.inflate(R.layout.item_settings, parent, false))
    }
}
