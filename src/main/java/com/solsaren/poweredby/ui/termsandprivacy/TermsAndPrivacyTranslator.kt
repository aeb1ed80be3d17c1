package com.solsaren.poweredby.ui.termsandprivacy

import dosh.core.redux.appstate.BaseAppState

/**
 * Reads the web addresses of the privacy policy and the terms of service from the app state; null
 * where the state has none.
 */
interface TermsAndPrivacyTranslator {
    fun getPrivacy(state: BaseAppState): String?
    fun getTermsOfServiceUrl(state: BaseAppState): String?
    fun getTravelTermsOfServiceUrl(state: BaseAppState): String?
}
