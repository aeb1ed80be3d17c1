/*
 * Android ViewModel that owns one InterstitialContext for the screen's lifetime and forwards
 * events to whatever state the context currently holds. The context is built during construction,
 * so the starting state is chosen, and possibly initialized, before any observer subscribes. The
 * UI reads three LiveData streams through read-only getters. It reports clicks, animation ends,
 * resumes and handled navigation back through the methods below.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.OfferInterstitialActions
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.Store

class OfferInterstitialViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    brandTranslator: BrandTranslator,
    iGlobalPreferences: IGlobalPreferences,
    offersAnalyticsService: OffersAnalytics
) : AndroidViewModel(application) {

    private var interstitialContext =
        InterstitialContext(
            application,
            store,
            brandTranslator,
            iGlobalPreferences,
            offersAnalyticsService
        )

    /**
     * The current state is told of the dismissal before the ViewModel itself is cleared.
     */
    override fun onCleared() {
        interstitialContext.interstitialState.onScreenDismissed(interstitialContext)
        super.onCleared()
    }

    fun getCloseScreenLiveData(): LiveData<Boolean> {
        return interstitialContext.closeScreenLiveData
    }

    fun getDestinationLiveData(): LiveData<InterstitialDestination> {
        return interstitialContext.destinationLiveData
    }

    fun getUiModelLiveData(): LiveData<OfferInterstitialUIModel> {
        return interstitialContext.uiModelLiveData
    }

    /**
     * Returns the same context after the state has handled the click, so callers see any new
     * state.
     */
    internal fun onAckButtonClicked(): InterstitialContext {
        return interstitialContext.also { it.interstitialState.onAckButtonClicked(it) }
    }

    /**
     * Dispatches directly to the store rather than going through the current state.
     */
    fun onNavigationHandled() {
        store.dispatch(OfferInterstitialActions.NavigatingOutFromInterstitial)
    }

    internal fun onOutAnimationFinished(): InterstitialContext {
        return interstitialContext.also { it.interstitialState.onOutAnimationFinished(it) }
    }

    internal fun onResume(): InterstitialContext {
        return interstitialContext.also { it.interstitialState.onResume(it) }
    }
}
