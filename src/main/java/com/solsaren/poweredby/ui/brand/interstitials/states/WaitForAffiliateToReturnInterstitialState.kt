/*
 * The second screen of the offer flow, reached when the user returns from the offer's link. Each
 * onResume rereads the selected offer from the store and republishes the "in" model: no back
 * arrow, the offer's terms, and the in-screen analytics event. Both repeat on every resume. No
 * later state is set here; the flow ends through the store action dispatched on dismissal.
 */
package com.solsaren.poweredby.ui.brand.interstitials.states

import com.solsaren.poweredby.ui.brand.interstitials.Content
import com.solsaren.poweredby.ui.brand.interstitials.InterstitialContext
import com.solsaren.poweredby.ui.brand.interstitials.LogoSource
import com.solsaren.poweredby.ui.brand.interstitials.OfferInterstitialUIModel

import dosh.core.model.Image
import dosh.core.redux.action.OfferInterstitialActions

/**
 * The user has left for the offer's link. When the screen shows again, the offer's "in" terms are
 * shown; the acknowledgment closes the screen, and leaving the screen ends the flow.
 */
class WaitForAffiliateToReturnInterstitialState : InterstitialState() {

    override fun onResume(context: InterstitialContext) {
        val offer = context.brandTranslator.getOfferInterstitialsAppState(context.store.state)?.selectedOffer
        // With the offer gone from the store, the screen just closes, with nothing shown or
        // tracked.
        if (offer == null) {
            context.closeScreenLiveData.value = true
            return
        }
        val interstitialIn = offer.interstitials.`in`
        context.uiModelLiveData.value = OfferInterstitialUIModel(
            displayBackArrow = false,
            title = interstitialIn.title,
            leftLogo = LogoSource.FromImage(Image(offer.logo, Image.ScalingMode.FIT)),
            rightLogo = null,
            prefix = interstitialIn.termsPrefix,
            content = Content.TermsOfService(interstitialIn.termsAndConditions),
            suffix = null,
            buttonText = interstitialIn.buttonTitle
        )
        context.offersAnalyticsService.trackOnlineOfferInterstitialInScreen()
    }

    override fun onAckButtonClicked(context: InterstitialContext) {
        val offer = context.brandTranslator.getOfferInterstitialsAppState(context.store.state)?.selectedOffer
        // The tap is tracked with null analytics when the offer is gone, and the screen closes
        // either way.
        context.offersAnalyticsService.trackOnlineOfferInterstitialInAcknowledgmentTapped(offer?.analytics)
        context.closeScreenLiveData.value = true
    }

    override fun onScreenDismissed(context: InterstitialContext) {
        context.store.dispatch(OfferInterstitialActions.ComingBackFromInterstitial)
    }
}
