/*
 * Binds a section title row. The title's tap reports its action only when one exists. The
 * description is hidden when it is null or empty. The action button is hidden when there is none.
 * Both the title and the button report through onHeaderActionClicked with the title's analytics.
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
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * A section's title row: the title (a tap follows the title's action), its description and its
 * action button.
 */
class TitleViewHolder(itemView: View) : GenericViewHolder<FeedItemWrapper.Title, FeedListener>(itemView) {
    private val title = itemView.findViewById<TextView>(R.id.feedSectionTitle)
    private val description = itemView.findViewById<TextView>(R.id.feedSectionDescription)
    private val actionButton = itemView.findViewById<TextView>(R.id.feedSectionAction)

    override fun bind(wrapperItem: FeedItemWrapper.Title, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        title.text = wrapperItem.title
        // The listener is set even when titleAction is null; in that case a tap does nothing.
        title.setOnClickListener { wrapperItem.titleAction?.let { listener.onHeaderActionClicked(it, wrapperItem.analytics) } }
        // Text is set before the visibility check, so a hidden description also holds no stale
        // text.
        description.text = wrapperItem.description
        // Shown only for non-empty text; the explicit visible() restores a view hidden by an
        // earlier bind.
        if (wrapperItem.description.isNullOrEmpty()) description.gone() else description.visible()
        val button = wrapperItem.actionButton
        if (button == null) {
            actionButton.gone()
        } else {
            actionButton.visible()
            actionButton.text = button.title
            // The button sends its own action together with the title row's analytics.
            actionButton.setOnClickListener { listener.onHeaderActionClicked(button.action, wrapperItem.analytics) }
        }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): TitleViewHolder =
            TitleViewHolder(layoutInflater.inflate(R.layout.feed_section_title, parent, false))
    }
}
