/*
 * Gathers what an interstitial state works with: the store, translator, preferences, analytics,
 * and three LiveData outputs for the UI model, screen closing and destinations. The constructor
 * picks the starting state from the store. An OUT_ENDED interstitial state starts in the waiting
 * state without initialization. Anything else starts in the initial state, which is initialized
 * with this context. The current state is a var, so it can be replaced after construction.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.solsaren.poweredby.ui.brand.interstitials.states.InitialInterstitialState
import com.solsaren.poweredby.ui.brand.interstitials.states.InterstitialState
import com.solsaren.poweredby.ui.brand.interstitials.states.WaitForAffiliateToReturnInterstitialState
import com.solsaren.poweredby.ui.utils.SingleLiveEvent

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.model.brand.OfferInterstitialState
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.Store

class InterstitialContext(
    val application: Application,
    val store: Store<out BaseAppState>,
    val brandTranslator: BrandTranslator,
    val iGlobalPreferences: IGlobalPreferences,
    val offersAnalyticsService: OffersAnalytics
) {
    val uiModelLiveData = MutableLiveData<OfferInterstitialUIModel>()
    val closeScreenLiveData = SingleLiveEvent<Boolean>()
    val destinationLiveData = SingleLiveEvent<InterstitialDestination>()

    var interstitialState: InterstitialState

    init {
        val offerInterstitialsAppState = brandTranslator.getOfferInterstitialsAppState(store.state)

        // A null interstitials app state compares unequal to OUT_ENDED, so it falls through to the
        // initial state.
        val necessaryOfferInterstitialState =
            offerInterstitialsAppState?.offerInterstitialState == OfferInterstitialState.OUT_ENDED
        if (necessaryOfferInterstitialState) {
            this.interstitialState = WaitForAffiliateToReturnInterstitialState()
        } else {
            // The state is set before it is initialized, so initialize may already move on to another state
            this.interstitialState = InitialInterstitialState()
            this.interstitialState.initialize(this)
        }
    }
}
