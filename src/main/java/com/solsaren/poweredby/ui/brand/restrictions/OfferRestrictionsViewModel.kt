/*
 * Turns a deep-link tap from the restrictions modal into an offer-selected action on the shared
 * store, tagged with the restrictions source.
 */
package com.solsaren.poweredby.ui.brand.restrictions

import androidx.lifecycle.ViewModel
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.brand.OfferSelectionSource
import dosh.core.redux.action.OfferInterstitialActions
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Store

internal class OfferRestrictionsViewModel
internal constructor(private val store: Store<out BaseAppState>) : ViewModel() {

    fun onDeepLinkActionTriggered(deepLinkAction: DeepLinkAction) {
        // Deep links of any other kind dispatch nothing, and the caller still navigates.
        if (deepLinkAction is DeepLinkAction.OfferInterstitials) {
            store.dispatch(
                OfferInterstitialActions.OfferSelected(
                    deepLinkAction,
                    OfferSelectionSource.RESTRICTIONS
                )
            )
        }
    }
}
