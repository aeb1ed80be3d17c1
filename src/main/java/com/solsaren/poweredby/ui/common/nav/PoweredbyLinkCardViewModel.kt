/*
 * Link-card view model for the PoweredBy SDK. It passes every dependency to LinkCardViewModel
 * unchanged and overrides only what happens once a card is linked. At that point it notifies the
 * host app through the SDK callback interface with "card_link_success", but only when the host app
 * declared support for that callback.
 */
package com.solsaren.poweredby.ui.common.nav

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ui.cardlinking.LinkCardViewModel
import dosh.analytics.CaeEventTracker
import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.SupportedCallbacksManager
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.LinkCardTranslator
import dosh.core.arch.redux.translator.TravelTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Store

class PoweredbyLinkCardViewModel (
    application: Application,
    store: Store<out PoweredByAppState>,
    globalPreferences: IGlobalPreferences,
    cardLinkingAnalyticsService: LinkCardAnalytics,
    caeAnalyticsService: CaeEventTracker,
    featureTranslator: FeatureTranslator,
    linkCardTranslator: LinkCardTranslator,
    travelTranslator: TravelTranslator
): LinkCardViewModel(application, store, globalPreferences, cardLinkingAnalyticsService, caeAnalyticsService, featureTranslator,  linkCardTranslator, travelTranslator) {
    override fun onCardLinked(activity: FragmentActivity) {
        // If the callback is unsupported, or any object in the instance chain is null, nothing is
        // dispatched. The event carries no payload.
        if(SupportedCallbacksManager.isSdkCallbackSupported("card_link_success")) {
            PoweredByDosh.instance?.dependencies?.deepLinkHandler?.doshCallbackInterface?.dispatch(
                "card_link_success", null)
        }
    }
}
