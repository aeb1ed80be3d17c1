package com.solsaren.poweredby.ui.termsandprivacy

import dosh.core.redux.appstate.BaseAppState

/**
 * The PoweredBy SDK's translator: its state (PoweredByAppState) carries no privacy or terms
 * addresses (the host app shows its own), so each lookup gives null and the view model's
 * navigation does nothing.
 */
class PoweredByTermsAndPrivacyTranslator : TermsAndPrivacyTranslator {
    override fun getPrivacy(state: BaseAppState): String? = null
    override fun getTermsOfServiceUrl(state: BaseAppState): String? = null
    override fun getTravelTermsOfServiceUrl(state: BaseAppState): String? = null
}
