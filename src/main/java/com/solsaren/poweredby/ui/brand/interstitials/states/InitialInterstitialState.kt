/*
 * Handles the first screen of the offer flow. initialize reads the selected offer from the store
 * through the brand translator and keeps it. It then publishes the "out" model, with a back arrow
 * and the offer logo on the left. With no offer it only asks the screen to close and keeps
 * nothing, so the later handlers do nothing. Leaving always goes through goToOffer, reached from
 * the acknowledgment or from the end of the out animation.
 */
package com.solsaren.poweredby.ui.brand.interstitials.states

import com.solsaren.poweredby.ui.brand.interstitials.Content
import com.solsaren.poweredby.ui.brand.interstitials.InterstitialContext
import com.solsaren.poweredby.ui.brand.interstitials.InterstitialDestination
import com.solsaren.poweredby.ui.brand.interstitials.LogoSource
import com.solsaren.poweredby.ui.brand.interstitials.OfferInterstitialUIModel

import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.Image

/**
 * The way out: shows the selected offer's "out" steps, and on the acknowledgment (or at the end of
 * the steps' animation when there is no button) opens the offer's link and waits for the user to
 * come back.
 */
class InitialInterstitialState : InterstitialState() {

    private var offer: DeepLinkAction.OfferInterstitials? = null
    /**
     * Decides which event leaves the screen: with a button only the acknowledgment does, and
     * without one the end of the out animation does.
     */
    private var hasButton = false

    override fun initialize(context: InterstitialContext) {
        val offer = context.brandTranslator.getOfferInterstitialsAppState(context.store.state)?.selectedOffer
        if (offer == null) {
            // No offer was selected: there is nothing to show.
            context.closeScreenLiveData.value = true
            return
        }
        this.offer = offer
        val out = offer.interstitials.out
        // A blank title, for example spaces only, counts as no button.
        val buttonText = out.buttonTitle.takeIf { it.isNotBlank() }
        hasButton = buttonText != null
        context.uiModelLiveData.value = OfferInterstitialUIModel(
            displayBackArrow = true,
            title = out.title,
            leftLogo = LogoSource.FromImage(Image(offer.logo, Image.ScalingMode.FIT)),
            rightLogo = null,
            prefix = out.stepsPrefix,
            content = Content.Rules(out.steps),
            suffix = out.stepsSuffix,
            buttonText = buttonText
        )
        context.offersAnalyticsService.trackOnlineOfferInterstitialOutScreen()
    }

    override fun onAckButtonClicked(context: InterstitialContext) {
        // Nothing happens when initialize found no offer.
        val offer = offer ?: return
        context.offersAnalyticsService.trackOnlineOfferInterstitialOutAcknowledgmentTapped(offer.analytics)
        goToOffer(context, offer)
    }

    override fun onOutAnimationFinished(context: InterstitialContext) {
        val offer = offer ?: return
        if (!hasButton) {
            goToOffer(context, offer)
        }
    }

    private fun goToOffer(context: InterstitialContext, offer: DeepLinkAction.OfferInterstitials) {
        // The state is replaced before the link destination is published. Events raised after the
        // link opens, such as the resume when the user comes back, therefore go to the waiting
        // state.
        context.interstitialState = WaitForAffiliateToReturnInterstitialState()
        context.destinationLiveData.value = InterstitialDestination.DeepLink(offer.action)
    }
}
