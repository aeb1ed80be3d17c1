/*
 * Alert modal shown during card linking that logs a card-security view event each time the
 * fragment's onCreate runs. Its Builder passes the analytics service into the fragment's
 * constructor. showWithVoyage hands the alert data to the navigation manager instead of showing
 * the dialog directly.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.os.Bundle
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.alerts.DoshAlertModalFragment
import dosh.cae.analytics.LinkCardAnalytics

internal class CardSecurityModalFragment(private val cardLinkingAnalyticsService: LinkCardAnalytics) : DoshAlertModalFragment() {

    override val topLeftLabelString: String
        get() = getString(R.string.dosh_close)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardLinkingAnalyticsService.trackAddCardSecurityViewed()
    }

    class Builder : DoshAlertModalFragment.Builder() {
        private lateinit var cardLinkingAnalyticsService: LinkCardAnalytics

        override fun createDialog(): DoshAlertModalFragment {
            return CardSecurityModalFragment(cardLinkingAnalyticsService)
        }

        /**
         * createDialog reads this lateinit field, so call this before the dialog is created or an
         * UninitializedPropertyAccessException is thrown.
         */
        fun setCardLinkingAnalyticsService(cardLinkingAnalyticsService: LinkCardAnalytics): CardSecurityModalFragment.Builder {
            this.cardLinkingAnalyticsService = cardLinkingAnalyticsService
            return this
        }

        override fun showWithVoyage() {
            // Does nothing when NavigationManager.instance returns null.
            NavigationManager.instance?.navigate(Destination.CardSecurityModal(alertModalData))
        }
    }
}
