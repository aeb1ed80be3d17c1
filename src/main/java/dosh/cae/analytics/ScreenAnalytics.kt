/*
 * Records screen views by building a spec-generated screen object, taking its name and wrapping it
 * in a Screen for the trackScreen overload that accepts one. Each public method covers one fixed
 * screen, so callers never pass names themselves.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.AccountsAndCardsSpec
import dosh.cae.spec.generated.LinkCardSpec
import dosh.cae.spec.generated.OffersMapSpec

/**
 * Tracks CAE screen analytics.
 */
open class ScreenAnalytics(
    analyticsProvidersDao: AnalyticsProvidersDao
) : AnalyticsTracker(analyticsProvidersDao) {

    /**
     * Private overload that turns a bare state name into a Screen; every public method below
     * routes through it.
     */
    private fun trackScreen(state: String) {
        trackScreen(Screen(state = state))
    }

    fun trackAddCardModalScreen() {
        trackScreen(LinkCardSpec.CardsAddCardModal().name)
    }

    fun trackCardsScreen() {
        trackScreen(AccountsAndCardsSpec.CardsScreen().name)
    }

    fun trackManageCardScreen() {
        trackScreen(AccountsAndCardsSpec.CardsManageCard().name)
    }

    fun trackMapScreen() {
        trackScreen(OffersMapSpec.MapScreen().name)
    }
}
