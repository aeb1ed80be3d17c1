/*
 * Binds a program education card whose action button and close button are each shown or hidden per
 * item, and reports one impression for the card.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A program education card: title, description, its button (which follows its action, such as
 * the program's educational alert) and, when the card is dismissable, a close button that takes
 * the card out of the feed.
 */
class EducationCardViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.EducationCard, FeedListener>(itemView) {
    private val title = itemView.findViewById<TextView>(R.id.educationCardTitle)
    private val description = itemView.findViewById<TextView>(R.id.educationCardDescription)
    private val action = itemView.findViewById<Button>(R.id.educationCardAction)
    private val dismiss = itemView.findViewById<Button>(R.id.educationCardDismiss)

    override fun bind(wrapperItem: FeedItemWrapper.EducationCard, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        title.setTextOrGone(item.title)
        description.text = item.description
        val actionButton = item.actionButton
        // A card without an action button hides the button view, so a holder bound again does not
        // show the previous card's button.
        if (actionButton == null) {
            action.gone()
        } else {
            action.visible()
            action.text = actionButton.title
            // The click hands the button's action to the listener together with the card's
            // analytics.
            action.setOnClickListener { listener.onFeedItemActionClicked(actionButton.action, item.analytics) }
        }
        // Visibility follows dismissable on each bind, since a holder bound again may move from a
        // dismissable card to one that is not.
        if (item.dismissable) dismiss.visible() else dismiss.gone()
        // The listener is set even when the button is hidden, and passes the wrapper's section id
        // along with the card's id.
        dismiss.setOnClickListener { listener.removeProgramEducationItemLocally(wrapperItem.sectionId, item.id) }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): EducationCardViewHolder =
            EducationCardViewHolder(layoutInflater.inflate(R.layout.feed_education_card, parent, false))
    }
}
