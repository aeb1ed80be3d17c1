/*
 * Connects a Redux-style store to a brand details screen. The view model subscribes to the store
 * when it is built. Each newState call reads the brand details slice through the translators and
 * pushes banner, name, loading, sharing, supported-card, tooltip and header values into LiveData
 * fields that the screen observes. User actions flow the other way, as methods that log through
 * OffersAnalytics and dispatch BrandDetailsAction, BoostAction or BrandInterstitialActions to the
 * store, or that set a SingleLiveEvent for navigation or URL opening. The subscription lasts until
 * onCleared, which unsubscribes before dispatching Reset so the reset state is not written back
 * into this instance's fields.
 */
package com.solsaren.poweredby.ui.brand

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.ui.brand.cards.BrandDetailsSupportedCardsUiModel
import com.solsaren.poweredby.ui.brand.header.BrandDetailsHeaderUiModel
import com.solsaren.poweredby.ui.common.extensions.update
import com.solsaren.poweredby.ui.utils.SingleLiveEvent
import d.d.c.R
import dosh.cae.spec.generated.OffersBoostSpec
import dosh.core.Location
import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BoostTranslator
import dosh.core.arch.redux.translator.BrandFavoritesTranslator
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandDetailsResponse
import dosh.core.model.brand.BrandDetailsResponse.BrandDetailsInstantOfferDetails
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.brand.SelectedBrandOffer
import dosh.core.model.feed.FloatingActionCard
import dosh.core.redux.DoshAction
import dosh.core.redux.action.BoostAction
import dosh.core.redux.action.BrandDetailsAction
import dosh.core.redux.action.BrandInterstitialActions
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BrandDetailsAppState
import dosh.core.utils.noOp
import org.rekotlin.Store
import org.rekotlin.StoreSubscriber

class BrandDetailsViewModel(
    application: Application,
    private val store: Store<BaseAppState>,
    private val offerAnalyticsServices: OffersAnalytics,
    private val brandTranslator: BrandTranslator,
    private val featureTranslator: FeatureTranslator,
    val rootStateTranslator: RootStateTranslator,
    private val feedTranslator: FeedTranslator,
    private val brandFavoritesTranslator: BrandFavoritesTranslator,
    private val boostTranslator: BoostTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {
    val bannerURL: MutableLiveData<String> = MutableLiveData()
    val name: MutableLiveData<String> = MutableLiveData()
    val logoURL: MutableLiveData<String> = MutableLiveData()
    val moreInfoText: MutableLiveData<String> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadError: MutableLiveData<Throwable> = MutableLiveData()
    val locked: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The pair holds two separate visibility flags that updateShareButtonLiveData derives from the
     * brand's share flag and the share-button feature flag; at most one of the two is true.
     */
    val shareButtonVisible: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData()
    val shareMessage: MutableLiveData<String> = MutableLiveData()
    val headerUiModel: MutableLiveData<BrandDetailsHeaderUiModel> = MutableLiveData()
    internal val supportedCardsUiModel: MutableLiveData<BrandDetailsSupportedCardsUiModel> = MutableLiveData()
    /**
     * These three fields are set only from shopOnlineHeaderButtonTapped, one per outcome: a
     * non-web action, a web link URL, or the interstitial flow.
     */
    val navigateToAction: SingleLiveEvent<UrlAction> = SingleLiveEvent()
    val openURL: SingleLiveEvent<String> = SingleLiveEvent()
    val openInterstitialFlow: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * This field is fed only by doshActionListener, so it holds the most recent FeedAction passed
     * to that listener.
     */
    val modifierLiveData: MutableLiveData<FeedAction> = MutableLiveData()
    val actionCardLiveData: MutableLiveData<FloatingActionCard?> = MutableLiveData()

    val tooltipVisibility: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The listener forwards FeedAction values to modifierLiveData and ignores every other
     * DoshAction.
     */
    val doshActionListener: (DoshAction) -> Unit = { doshAction: DoshAction ->
        if (doshAction is FeedAction) {
            modifierLiveData.value = doshAction
        }
    }

    init {
        store.subscribe(this)
    }

    private fun updateShareButtonLiveData(state: BaseAppState) {
        // Worked case: if the brand allows sharing and the feature is on, the pair is false to
        // true; if the brand allows sharing but the feature is off, it is true to false; if the
        // brand does not allow sharing, both are false.
        val showShareButton = brandTranslator.showShareButton(state)
        val shareButtonBrandDetailsEnabled = featureTranslator.isShareButtonBrandDetailsEnabled(state)
        update(
            shareButtonVisible,
            when {
                showShareButton && shareButtonBrandDetailsEnabled -> false to true
                showShareButton && !shareButtonBrandDetailsEnabled -> true to false
                else -> false to false
            }
        )
    }

    /**
     * This is a thin wrapper so that call sites pass the LiveData and the value side by side into
     * the update extension.
     */
    private fun <T> update(liveData: MutableLiveData<T>, value: T?) = liveData.update(value)

    private fun updateShareMessageLiveData(state: BrandDetailsAppState) {
        // A Completed share state dispatches FinishSharing and then formats the share text and
        // link into the string resource. Any other state clears the message to null.
        if (state.shareState is BrandDetailsResponse.BrandSharingProcessState.Completed) {
            store.dispatch(BrandDetailsAction.FinishSharing)
            shareMessage.value = getApplication<Application>().getString(R.string.a0, state.shareText, state.shareState.shareLink)
        } else {
            shareMessage.value = null
        }
    }

    private fun updateSupportedCardsLiveData(state: BrandDetailsAppState) {
        // A new model is built on every state change. The deep link action is taken from
        // cardTypeInfo, so it is null whenever cardTypeInfo is null.
        supportedCardsUiModel.value = BrandDetailsSupportedCardsUiModel(
            allSupportedCards = state.allSupportedCardTypes,
            venues = state.participatingLocations,
            cardTypeInfo = state.cardTypeInfo,
            cardTypeDeepLinkAction = state.cardTypeInfo?.action
        )
    }

    fun fetchBrandDetails(
        brandDeepLinkAction: DeepLinkAction.FeedNavigation.BrandOffers,
        location: Location?
    ) {
        val searchAppState = feedTranslator.getSearchAppState(store.state)
        val offersLocationSearchAppState = feedTranslator.getOffersLocationSearchAppState(store.state)
        var latestLocation: Location? = location

        // While the user browses favorites, the caller's location is sent unchanged.
        if (!feedTranslator.isBrowsingFavorites(store.state)) {
            when {
                // Order of precedence: a map location wins outright, even over the deep link's
                // geolocation. Failing that, a search location lets the deep link's geolocation
                // win, with the search location as the fallback. If neither is set, the caller's
                // location stays.
                offersLocationSearchAppState?.mapLocation != null -> {
                    latestLocation = offersLocationSearchAppState.mapLocation
                }

                searchAppState?.searchLocation != null -> {
                    latestLocation = brandDeepLinkAction.geolocation ?: searchAppState.searchLocation
                }
            }
        }

        store.dispatch(
            BrandDetailsAction.Fetch(
                brandId = brandDeepLinkAction.brandId,
                location = latestLocation
            )
        )
    }

    fun onBoost() {
        val brandDetailsAppState = brandTranslator.getBrandDetailsAppState(store.state)
        brandDetailsAppState?.id?.let { id ->
            val cashback = brandDetailsAppState.headerOffer?.cashBack?.display ?: ""
            offerAnalyticsServices.onBrandOfferBoosted(
                OffersBoostSpec.Source.BRAND_DETAILS,
                cashback,
                id,
                brandDetailsAppState.name ?: ""
            )
            // The analytics event is logged before the activation is dispatched for this brand id.
            store.dispatch(BoostAction.Activation(id))
        }
    }

    fun onBrandDetailsOpened(brandDeepLink: DeepLinkAction.FeedNavigation.BrandOffers?) {
        // A null deep link records no view.
        if (brandDeepLink != null) {
            store.dispatch(BrandDetailsAction.BrandDetailsViewed(brandDeepLink.brandName, brandDeepLink.brandId))
        }
    }

    fun onBrandDetailsRestrictionsTapped() {
        brandTranslator.getBrandDetailsAppState(store.state)?.let { state ->
            val brandId = state.id
            val brandName = state.name

            // The analytics event fires only when both id and name are present. Otherwise the tap
            // is dropped without notice.
            if (brandId != null && brandName != null) {
                offerAnalyticsServices.brandDetailsRestrictionsTapped(brandId, brandName)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribing first means the Reset dispatched next does not reach this view model's
        // newState.
        store.unsubscribe(this)
        store.dispatch(BrandDetailsAction.Reset)
    }

    fun retry() {
        store.dispatch(BrandDetailsAction.Retry)
    }

    fun share() {
        store.dispatch(BrandDetailsAction.ShareFromDetails)
    }

    fun shopOnlineHeaderButtonTapped() {
        brandTranslator.getBrandDetailsAppState(store.state)?.let {
            val source = BrandOfferSelectionSource.BRAND_DETAILS
            // The safe cast yields null for nearby offers and other offer types. Those get no
            // shop-flow analytics and always take the else branch below.
            val selectedOffer = it.headerOffer as? BrandDetailsInstantOfferDetails.BrandDetailsInstantOnlineOfferDetails

            if (selectedOffer != null) {
                offerAnalyticsServices.onlineOfferShopFlowStarted(
                    brandId = it.id,
                    brand = it.name,
                    analyticsTracker = selectedOffer.analytics
                )
            }

            when {
                // The interstitial path needs an unlocked brand and an online offer with
                // interstitials. The selection is dispatched to the store first, and then the
                // screen is told to open the flow.
                !it.locked && selectedOffer?.brandDetailsOfferInterstitials != null -> {
                    store.dispatch(
                        BrandInterstitialActions.BrandOfferSelected(
                            SelectedBrandOffer.AsInstantOffer(selectedOffer),
                            source
                        )
                    )
                    openInterstitialFlow.value = true
                }

                else -> it.headerOffer?.actionButton?.action?.let { buttonAction ->
                    if (buttonAction.deepLinkAction is DeepLinkAction.WebLink) {
                        buttonAction.analytics?.let { analytics ->
                            offerAnalyticsServices.track(
                                analytics.name,
                                *analytics.properties.toTypedArray()
                            )
                        }
                        openURL.value = buttonAction.deepLinkAction.rawAction
                    } else {
                        navigateToAction.value = buttonAction
                    }
                }
            }
        }
    }

    fun urlOpened(browser: String) {
        // The browser string is passed to the store as reported by the screen.
        store.dispatch(BrandDetailsAction.ShopOnlineButtonPressed(browser))
    }

    override fun newState(state: BaseAppState) {
        // The brand slice is read from store.state, not from the state argument. When the slice is
        // null the whole body is skipped, and every field keeps its last value.
        brandTranslator.getBrandDetailsAppState(store.state)?.let { value: BrandDetailsAppState ->
            bannerURL.value = value.banner?.url

            update(name, value.name)
            update(logoURL, value.logo?.url)
            moreInfoText.value = value.moreInfo
            update(loading, value.loadingDetails)
            update(loadError, value.errorLoadingDetails)
            locked.value = value.locked

            updateShareButtonLiveData(state)
            updateShareMessageLiveData(value)

            updateSupportedCardsLiveData(value)

            update(actionCardLiveData, value.floatingActionCard)

            // The tooltip shows only while the user has never favorited and the favorites map
            // contains this brand's id.
            brandFavoritesTranslator.getBrandFavoritesMap(state).let {
                update(
                    tooltipVisibility,
                    !it.hasUserEverFavorited && it.containsKey(value.id)
                )
            }

            // A header model is built only when both headerTitle and headerDescription are
            // non-null; otherwise the header is cleared to null.
            if (value.headerTitle != null && value.headerDescription != null) {
                val instantOfferIconEnabled = featureTranslator
                    .getFeatureAppState(state)
                    ?.instantOffersIcon
                    ?.enabled ?: false

                // The tint is null when the instant-offer icon feature is off or its state is
                // missing. Otherwise it depends on the title: an empty or null title picks W and
                // any other title picks V. Text and background follow the same title test, for
                // example a null title gives text K on background y.
                var iconTintResourceId = if (!instantOfferIconEnabled) {
                    null
                } else if (value.title.isNullOrEmpty()) {
                    R.integer.W
                } else {
                    R.integer.V
                }

                var textColorToUse =
                    if (value.title.isNullOrEmpty()) R.color.K
                    else R.color.o
                var backgroundColorToUse =
                    if (value.title.isNullOrEmpty()) R.color.y
                    else R.color.K

                // Activated either on the offer itself or through a boost of this brand
                val activated = value.headerOffer?.activated == true ||
                    boostTranslator.getBoostAppState(store.state)?.activatedBrands?.get(value.id) == true

                var instantOfferWithUpdatedActivationState: BrandDetailsInstantOfferDetails? = value.headerOffer
                // A null authentication result counts as signed out. Signed-in users on unlocked
                // brands keep the offer's buttons, and only the activated flag is merged in.
                if (rootStateTranslator.isAuthenticated(state) == true && !value.locked) {
                    when (instantOfferWithUpdatedActivationState) {
                        is BrandDetailsInstantOfferDetails.BrandDetailsInstantOnlineOfferDetails -> {
                            instantOfferWithUpdatedActivationState =
                                instantOfferWithUpdatedActivationState.copy(activated = activated)
                        }

                        is BrandDetailsInstantOfferDetails.BrandDetailsInstantNearbyOfferDetails -> {
                            instantOfferWithUpdatedActivationState =
                                instantOfferWithUpdatedActivationState.copy(activated = activated)
                        }

                        else -> noOp()
                    }
                } else {
                    // Signed-out users and locked brands get the default header styling
                    when (instantOfferWithUpdatedActivationState) {
                        is BrandDetailsInstantOfferDetails.BrandDetailsInstantOnlineOfferDetails -> {
                            // Signed-out or locked online offers lose their action button and are
                            // forced to text K, background y and tint W, whatever the feature flag
                            // or title gave.
                            instantOfferWithUpdatedActivationState =
                                instantOfferWithUpdatedActivationState.copy(
                                    actionButton = null,
                                    activated = activated
                                )
                            textColorToUse = R.color.K
                            backgroundColorToUse = R.color.y
                            iconTintResourceId = R.integer.W
                        }

                        is BrandDetailsInstantOfferDetails.BrandDetailsInstantNearbyOfferDetails -> {
                            // Nearby offers lose both the action button and the icon action
                            // button, and get the same forced colors and tint.
                            instantOfferWithUpdatedActivationState =
                                instantOfferWithUpdatedActivationState.copy(
                                    actionButton = null,
                                    iconActionButton = null,
                                    activated = activated
                                )
                            textColorToUse = R.color.K
                            backgroundColorToUse = R.color.y
                            iconTintResourceId = R.integer.W
                        }

                        else -> noOp()
                    }
                }
                // The header description comes from headerTitle and the instant-offer description
                // from headerDescription. The offer passed in is the copy with the merged
                // activation state, or the original when its type matched neither branch.
                headerUiModel.value = BrandDetailsHeaderUiModel(
                    title = value.title,
                    description = value.headerTitle ?: "",
                    instantOfferTextColor = textColorToUse,
                    instantOfferDescription = value.headerDescription ?: "",
                    instantOfferBackgroundTint = backgroundColorToUse,
                    tertiaryTitle = value.tertiaryTitle,
                    iconTintResourceId = iconTintResourceId,
                    headerOffer = instantOfferWithUpdatedActivationState
                )
            } else {
                headerUiModel.value = null
            }
        }
    }
}
