/*
 * Draws the search header. With no current search text, it shows the search's feed title and
 * placeholder hint and hides the clear button. With search text, it shows that text and the clear
 * button. A row tap opens the search's URL action, and the clear button asks the listener to clear
 * the search. Each bind animates the alpha: it fades to 0 when animateExit is set and back to 1
 * otherwise.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * The feed's search bar: shows the current search (or the placeholder), opens the search on a
 * tap and clears a current search with its clear button. It fades out while the search screen is
 * shown over the feed.
 */
class SearchItemViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.HeaderItem.SearchBarItem, FeedListener>(itemView) {

    private val searchText = itemView.findViewById<TextView>(R.id.searchItemText)
    private val clearButton = itemView.findViewById<View>(R.id.searchItemClear)

    override fun bind(wrapperItem: FeedItemWrapper.HeaderItem.SearchBarItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val search = wrapperItem.headerItem.search
        // Both null and empty count as no current search.
        if (wrapperItem.searchText.isNullOrEmpty()) {
            searchText.text = search.feedValueTitle
            // The hint is only set here; in the other branch the text is non-empty, and a TextView
            // only shows its hint when the text is empty.
            searchText.hint = search.feedPlaceholder
            clearButton.gone()
        } else {
            searchText.text = wrapperItem.searchText
            clearButton.visible()
        }
        // The whole row opens the search, including while a search is active.
        itemView.setOnClickListener { listener.onDeepLinkAction(search.urlAction) }
        // The listener is set in both branches; when there is no search, the button is hidden.
        clearButton.setOnClickListener { listener.onClearSearch() }
        // Animating back to 1f on every bind without animateExit restores a row that faded out
        // earlier. The fade takes FADE_DURATION, which is 300 ms.
        itemView.animate().alpha(if (wrapperItem.animateExit) 0f else 1f).setDuration(FADE_DURATION).start()
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.headerItem?.search?.let {
            listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics))
        }

    companion object {
        private const val FADE_DURATION = 300L

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SearchItemViewHolder =
            SearchItemViewHolder(layoutInflater.inflate(R.layout.feed_search_item, parent, false))
    }
}
