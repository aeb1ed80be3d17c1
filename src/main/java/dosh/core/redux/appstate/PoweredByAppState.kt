package dosh.core.redux.appstate

import dosh.core.model.MarketplaceEnvironment
import dosh.core.redux.LocationAppState
import dosh.core.redux.appstate.offers.OffersAppState
import dosh.core.redux.appstate.offers.WelcomeOfferAppState

/**
 * The SDK's root state: the session's values and one slice per feature. The actions change it in
 * place ([dosh.core.redux.DoshAction.reduce]); PoweredByAppState() is the state before any action.
 */
data class PoweredByAppState(
    var sessionID: String? = null,
    var isAuthenticated: Boolean = false,
    var marketplaceEnvironment: MarketplaceEnvironment? = null,
    val consumerConfigurationAppState: ConsumerConfigurationAppState = ConsumerConfigurationAppState(),
    val cardVaultingAppState: CardVaultingAppState = CardVaultingAppState(),
    var linkCardAppState: LinkCardAppState = LinkCardAppState(),
    val transactionSummaryAppState: TransactionSummaryAppState = TransactionSummaryAppState(),
    val boostAppState: BoostAppState = BoostAppState(),
    val locationAppState: LocationAppState = LocationAppState(),
    val delayAppState: DelayAppState = DelayAppState(),
    val favoritesMap: BrandFavoritesMap = BrandFavoritesMap(),
    val offersAppState: OffersAppState = OffersAppState(),
    val accountSummaryAppState: AccountSummaryAppState = AccountSummaryAppState(),
    val educationAppState: EducationAppState = EducationAppState(),
    val accountsAppState: AccountsAppState = AccountsAppState(),
    val poweredByOffersWidgetAppState: PoweredByOffersWidgetAppState = PoweredByOffersWidgetAppState(),
    val feedAppState: FeedAppState = FeedAppState(),
    var featuresAppState: FeaturesAppState = FeaturesAppState(),
    var experimentsAppState: ExperimentsAppState = ExperimentsAppState(),
    val welcomeOfferAppState: WelcomeOfferAppState = WelcomeOfferAppState(),
    val errorAppState: ErrorAppState = ErrorAppState(),
    val offerSharingAppState: OfferSharingAppState = OfferSharingAppState(),
    val poweredBySettingsAppState: PoweredBySettingsAppState = PoweredBySettingsAppState(),
    var brandDetailsAppState: BrandDetailsAppState = BrandDetailsAppState(),
    val brandInterstitialAppState: BrandInterstitialAppState = BrandInterstitialAppState(),
    val offersInterstitialAppState: OffersInterstitialAppState = OffersInterstitialAppState()
) : BaseAppState()
