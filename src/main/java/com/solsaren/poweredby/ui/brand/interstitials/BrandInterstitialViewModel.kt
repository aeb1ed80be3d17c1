/*
 * Connects Android lifecycle and user events to an interstitial state machine. Each event goes to
 * whichever interstitialState is current, along with the shared InterstitialContext, which owns
 * the LiveData that the screen observes. The view model only exposes those streams and hands the
 * context back to callers. Navigation completion skips the state entirely and is dispatched as an
 * action to the store.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.BrandInterstitialActions
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.Store

internal class BrandInterstitialViewModel(application: Application, private val store: Store<out BaseAppState>,
                                 brandTranslator: BrandTranslator,
                                 iGlobalPreferences: IGlobalPreferences,
                                 offersAnalyticsService: OffersAnalytics) : AndroidViewModel(application) {

    /**
     * A single context is created per view model and passed to every state call, so the state and
     * the LiveData streams stay tied to this view model's lifetime.
     */
    private var interstitialContext: InterstitialContext = InterstitialContext(application, store, brandTranslator, iGlobalPreferences, offersAnalyticsService)

    val uiModelLiveData: LiveData<OfferInterstitialUIModel>
        get() = interstitialContext.uiModelLiveData

    val closeScreenLiveData: LiveData<Boolean>
        get() = interstitialContext.closeScreenLiveData

    val destinationLiveData: LiveData<InterstitialDestination>
        get() = interstitialContext.destinationLiveData

    /**
     * Delegates to the state current at call time; returning the context lets callers read the
     * result of any transition.
     */
    internal fun onResume(): InterstitialContext {
        interstitialContext.interstitialState.onResume(interstitialContext)
        return interstitialContext
    }

    /**
     * The current state is told about the dismissal before the base cleanup runs.
     */
    override fun onCleared() {
        interstitialContext.interstitialState.onScreenDismissed(interstitialContext)
        super.onCleared()
    }

    internal fun onOutAnimationFinished(): InterstitialContext {
        interstitialContext.interstitialState.onOutAnimationFinished(interstitialContext)
        return interstitialContext
    }

    /**
     * The state, not this class, decides what an acknowledgement does.
     */
    internal fun onAckButtonClicked(): InterstitialContext {
        interstitialContext.interstitialState.onAckButtonClicked(interstitialContext)
        return interstitialContext
    }

    /**
     * This goes to the store directly and does not depend on the current interstitial state.
     */
    fun onNavigationHandled() {
        store.dispatch(BrandInterstitialActions.NavigatingOutFromInterstitial)
    }
}
