/*
 * Opens legal web pages whose links are read from the store's current state. Each navigate method
 * asks the translator for one link and passes it to the navigation delegate only when the link is
 * non-null. The delegate can be supplied, and defaults to the shared NavigationManager.
 */
package com.solsaren.poweredby.ui.termsandprivacy

import androidx.lifecycle.ViewModel
import com.solsaren.poweredby.core.nav.NavigationManager
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Store

class TermsAndPrivacyViewModel(
    private val store: Store<out BaseAppState>,
    private val termsAndPrivacyTranslator: TermsAndPrivacyTranslator,
    private val navigationDelegate: (String) -> Unit = defaultNavigationDelegate
) : ViewModel() {

    fun navigateToPrivacyPolicy() {
        termsAndPrivacyTranslator.getPrivacy(store.state)?.let { navigationDelegate(it) }
    }

    fun navigateToTermsOfService() {
        termsAndPrivacyTranslator.getTermsOfServiceUrl(store.state)?.let { navigationDelegate(it) }
    }

    fun navigateToTravelTermsOfService() {
        termsAndPrivacyTranslator.getTravelTermsOfServiceUrl(store.state)?.let { navigationDelegate(it) }
    }

    companion object {
        /**
         * Does nothing when NavigationManager.instance is null, so a missing manager silently
         * drops the navigation.
         */
        private val defaultNavigationDelegate: (String) -> Unit = { webLink: String ->
            NavigationManager.instance?.navigateToWebLink(webLink)
        }
    }
}
