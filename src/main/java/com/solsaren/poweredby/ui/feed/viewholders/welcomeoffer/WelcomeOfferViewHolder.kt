package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * The welcome offer row: the program's offer logos turning in a strip while the row is on screen,
 * the sub text, whose links (such as the one to change the chosen offer) go to the feed as
 * welcome-offer URLs, and the button, which follows its action.
 */
internal class WelcomeOfferViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.WelcomeOffer, FeedListener>(itemView) {
    private val logos = itemView.findViewById<WelcomeOfferLogosView>(R.id.welcomeOfferLogos)
    private val subText = itemView.findViewById<TextView>(R.id.welcomeOfferSubText)
    private val button = itemView.findViewById<Button>(R.id.welcomeOfferRowButton)

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = logos.startAutoScroll()
            override fun onViewDetachedFromWindow(view: View) = logos.stopAutoScroll()
        })
    }

    override fun bind(wrapperItem: FeedItemWrapper.WelcomeOffer, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val uiModel = wrapperItem.uiModel
        logos.impressionTrackerListener = listener
        logos.offers = uiModel.offers
        subText.setFormattedText(uiModel.subText) { url -> listener.onWelcomeOfferURLClicked(url) }
        button.setTextOrGone(uiModel.buttonText)
        button.setOnClickListener { listener.onDeepLinkAction(uiModel.buttonAction) }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? = logos.getVisibleImpressions()

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): WelcomeOfferViewHolder =
            WelcomeOfferViewHolder(layoutInflater.inflate(R.layout.feed_welcome_offer, parent, false))
    }
}
