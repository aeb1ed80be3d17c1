/*
 * Reports screen and modal views. Every public method hands a fixed display name to trackState,
 * which wraps it in Screen for the inherited track. Each string is stored as the reported name, so
 * editing the text changes what is recorded. A few methods are open so subclasses can replace
 * them.
 */
package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider

open class StateAnalyticsService constructor(
    analyticsProvidersDAO: AnalyticsProvidersDAO,
    cognitoCachingCredentialsProvider: CognitoCachingCredentialsProvider
) :
    AnalyticsService(cognitoCachingCredentialsProvider, analyticsProvidersDAO) {

    /**
     * The index is inserted as-is with no range check, so 2 gives "Signup Tutorial Slide 2
     * Screen".
     */
    fun trackTutorialSlide(spotIndex: Int) {
        trackState("Signup Tutorial Slide $spotIndex Screen")
    }

    fun trackSearchScreen() {
        trackState("Offers Search Screen")
    }

    fun trackSearchResultsList() {
        trackState("Offers Search Results List Screen")
    }

    fun trackSearchResultsMap() {
        trackState("Offers Search Results Map Screen")
    }

    fun trackOffersNearbyView() {
        trackState("Offers Nearby Screen")
    }

    fun trackOffersOnlineView() {
        trackState("Offers Online Screen")
    }

    fun trackOffersMapView() {
        trackState("Map Screen")
    }

    /**
     * Pending and paid referrals are both reported under the Community prefix, with different
     * suffixes.
     */
    fun trackPendingReferrals() {
        trackState("Community - Pending")
    }

    fun trackPaidReferrals() {
        trackState("Community - Referrals")
    }

    fun trackTransactionsDoshValueScreen() {
        trackState("Transactions Dosh Value Screen")
    }

    fun trackActivityFeed() {
        trackState("Activity Screen")
    }

    /**
     * Both Venmo modals share the "Venmo Accounts" prefix, as the add-account modals below share
     * their account-type prefix.
     */
    fun trackConnectVenmo() {
        trackState("Venmo Accounts - Connect Venmo Modal")
    }

    fun trackTransferFunds() {
        trackState("Wallet - Transfer Modal")
    }

    fun trackDonateFunds() {
        trackState("Wallet - Donate Modal")
    }

    fun trackWallet() {
        trackState("Wallet Screen")
    }

    open fun trackSideMenu() {
        trackState("Menu Screen")
    }

    fun trackSupportScreen() {
        trackState("Support Screen")
    }

    fun trackPolicies() {
        trackState("Policies Screen")
    }

    fun trackNearbyOfferDetail() {
        trackState("Nearby Offer Detail")
    }

    fun trackOnlineOfferDetail() {
        trackState("Online Offer Detail")
    }

    fun trackNearbyCategoryList() {
        trackState("Local Category Screen")
    }

    fun trackPlaidSDKFlow() {
        trackState("Plaid SDK Flow")
    }

    fun trackPlaidFinancialAccountsScreen() {
        trackState("Plaid Financial Accounts Screen")
    }

    fun trackWhatIsVenmo() {
        trackState("Venmo Accounts - What Is Venmo Modal")
    }

    open fun trackAddBank() {
        trackState("Bank Accounts - Add Account Modal")
    }
    open fun trackAddVenmo() {
        trackState("Venmo Accounts - Add Account Modal")
    }

    open fun trackAddPaypal() {
        trackState("Paypal Accounts - Add Account Modal")
    }

    fun trackAccountsScreen() {
        trackState("Accounts Screen")
    }

    fun trackAddCardAlert() {
        trackState("Cards - Add Card Modal")
    }

    fun trackCards() {
        trackState("Cards Screen")
    }

    fun trackManageCard() {
        trackState("Cards - Manage Card")
    }

    /**
     * The only place in this class that builds a Screen, so every state above is reported in the
     * same form.
     */
    private fun trackState(state: String) {
        track(Screen(state))
    }
}
