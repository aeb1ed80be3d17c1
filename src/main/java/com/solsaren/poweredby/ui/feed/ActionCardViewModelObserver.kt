package com.solsaren.poweredby.ui.feed

import androidx.lifecycle.Observer
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.ActionCardView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.model.feed.FloatingActionCard

/**
 * Shows the feed's floating action card, whose buttons are followed as deep links, and makes room
 * for it under the feed; null hides it and gives the room back.
 */
internal class ActionCardViewModelObserver(private val fragment: FeedFragment) : Observer<FloatingActionCard?> {

    override fun onChanged(value: FloatingActionCard?) {
        val cardView = fragment.view?.findViewById<ActionCardView>(R.id.actionCardView) ?: return
        if (value == null) {
            cardView.gone()
            fragment.updateFeedBottomPadding(0)
            return
        }
        cardView.apply {
            setTitleText(value.title)
            setTitleIcon(value.titleIcon)
            setBodyText(value.body)
            setPrimaryActionButton(value.primaryActionButton) { fragment.onDeepLinkAction(it) }
            setSecondaryActionButton(value.secondaryActionButton) { fragment.onDeepLinkAction(it) }
            visible()
            measure(0, 0)
        }
        fragment.updateFeedBottomPadding(cardView.measuredHeight + FeedFragment.PADDING_BOTTOM_EXTRA)
    }
}
