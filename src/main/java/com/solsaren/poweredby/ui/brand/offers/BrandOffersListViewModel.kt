/*
 * Turns the brand details held in a ReKotlin store into a list of offer UI models, and routes taps
 * on those offers to navigation, URL or interstitial events. Subscribing in init makes newState
 * run for each state the store publishes. Each run reads the brand details, maps every offer by
 * its subtype, and pushes the result into waysToEarn; onCleared ends the subscription.
 * shopOnlineButtonTapped reads the store's current state again and picks the tapped offer by
 * index. It then records analytics and either navigates straight to the offer's URL action, or
 * dispatches a selection action and signals the interstitial flow.
 */
package com.solsaren.poweredby.ui.brand.offers

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.update
import com.solsaren.poweredby.ui.utils.SingleLiveEvent

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.utils.ButtonSDKCheck
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandOffer
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.brand.SelectedBrandOffer
import dosh.core.redux.action.BrandInterstitialActions
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

internal class BrandOffersListViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val offerAnalyticsServices: OffersAnalytics,
    private val brandTranslator: BrandTranslator,
    private val featureTranslator: FeatureTranslator,
    private val rootStateTranslator: RootStateTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    /**
     * Latest title and mapped offer rows; written only from newState.
     */
    val waysToEarn = MutableLiveData<BrandWaysToEarnUiModel>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    /**
     * Non-web deep links for the screen to handle; web links go to openURL instead.
     */
    val navigateToAction = SingleLiveEvent<UrlAction>()
    val openURL = SingleLiveEvent<String>()
    /**
     * Set to true only after BrandOfferSelected has been dispatched to the store.
     */
    val openInterstitialFlow = SingleLiveEvent<Boolean>()

    init {
        // The subscription holds a reference to this view model until onCleared unsubscribes it.
        store.subscribe(this)
    }

    /**
     * Splits URL actions by deep-link kind: a WebLink is logged and its raw string sent to
     * openURL, while every other kind goes to navigateToAction without logging.
     */
    private fun handleNavigationTo(action: UrlAction) {
        when (action.deepLinkAction) {
            is DeepLinkAction.WebLink -> {
                logUrlActionFor(action)
                openURL.value = action.deepLinkAction.rawAction
            }
            else -> navigateToAction.value = action
        }
    }

    /**
     * A null action, or one without analytics, tracks nothing; otherwise the properties list is
     * spread as varargs into track under the analytics name.
     */
    private fun logUrlActionFor(action: UrlAction?) {
        action?.analytics?.apply {
            offerAnalyticsServices.track(name, *(properties.toTypedArray()))
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    /**
     * Reads offers from the store's current state rather than from waysToEarn, so offerIndex is
     * applied to brandOffers in the store. With no brand details or no offer list, selectedOffer
     * is null and the null branch does nothing.
     */
    fun shopOnlineButtonTapped(offerIndex: Int, source: BrandOfferSelectionSource) {
        val brandDetailsAppState = brandTranslator.getBrandDetailsAppState(store.state)
        val offers = brandDetailsAppState?.brandOffers
        val selectedOffer = offers?.get(offerIndex)
        when (selectedOffer) {
            is BrandOffer.Online -> {
                if (brandDetailsAppState != null) {
                    // Records the start of the shop flow with the brand's id and name before a
                    // route is chosen.
                    offerAnalyticsServices.onlineOfferShopFlowStarted(
                        brandDetailsAppState.id,
                        brandDetailsAppState.name,
                        selectedOffer.analytics
                    )
                }
                // Locked offers, and offers with no interstitials, skip the interstitial and go
                // straight to the shop URL action; if shop or its urlAction is null, nothing
                // further happens.
                if (selectedOffer.locked || selectedOffer.brandDetailsOfferInterstitials == null) {
                    selectedOffer.shop?.urlAction?.let { urlAction ->
                        handleNavigationTo(urlAction)
                    }
                } else {
                    // The dispatch comes before openInterstitialFlow is set, so the store has
                    // received the chosen offer and its source by the time the event is emitted.
                    BrandInterstitialActions.BrandOfferSelected(SelectedBrandOffer.AsBrandOffer(selectedOffer), source)
                        .also { store.dispatch(it) }
                    // Here the URL action is only logged, not navigated, so analytics fire
                    // whatever its deep-link kind is.
                    logUrlActionFor(selectedOffer.shop?.urlAction)
                    openInterstitialFlow.value = true
                }
            }
            is BrandOffer.Button -> {
                // Only the locked flag decides the route here: an unlocked Button offer always
                // takes the interstitial path, and no shop-flow analytics are sent.
                if (selectedOffer.locked) {
                    selectedOffer.shop?.urlAction?.let { urlAction ->
                        handleNavigationTo(urlAction)
                    }
                } else {
                    BrandInterstitialActions.BrandOfferSelected(SelectedBrandOffer.AsBrandOffer(selectedOffer), source)
                        .also { store.dispatch(it) }
                    logUrlActionFor(selectedOffer.shop?.urlAction)
                    openInterstitialFlow.value = true
                }
            }
            is BrandOffer.Affiliate -> {
                if (brandDetailsAppState != null) {
                    offerAnalyticsServices.onlineOfferShopFlowStarted(
                        brandDetailsAppState.id,
                        brandDetailsAppState.name,
                        selectedOffer.analytics
                    )
                }
                if (selectedOffer.locked || selectedOffer.brandDetailsOfferInterstitials == null) {
                    selectedOffer.shop?.urlAction?.let { urlAction ->
                        handleNavigationTo(urlAction)
                    }
                } else {
                    BrandInterstitialActions.BrandOfferSelected(SelectedBrandOffer.AsBrandOffer(selectedOffer), source)
                        .also { store.dispatch(it) }
                    logUrlActionFor(selectedOffer.shop?.urlAction)
                    openInterstitialFlow.value = true
                }
            }
            is BrandOffer.Nearby -> {
                // Nearby offers always dispatch the selection and then navigate by the shop's icon
                // button action instead of its urlAction; no interstitial event is raised.
                BrandInterstitialActions.BrandOfferSelected(SelectedBrandOffer.AsBrandOffer(selectedOffer), source)
                    .also { store.dispatch(it) }
                selectedOffer.shop?.iconActionButton?.action?.let { urlAction ->
                    handleNavigationTo(urlAction)
                }
            }
            // Reached when the store has no brand details or no offer list.
            null -> Unit
        }
    }

    /**
     * Runs on each store update; if there are no brand details, waysToEarn keeps its previous
     * value.
     */
    override fun newState(state: BaseAppState) {
        val brandDetailsAppState = brandTranslator.getBrandDetailsAppState(state)
        brandDetailsAppState?.let {
            val featureAppState = featureTranslator.getFeatureAppState(state)
            // A missing feature state or flag counts as disabled. For example, isInstantOffer true
            // with a null enabled flag gives no icon.
            val instantOfferFeatureEnabled = featureAppState?.instantOffersIcon?.enabled ?: false
            val offers =
                brandDetailsAppState.brandOffers?.mapNotNull {
                    val instantOfferIcon =
                        if (it.isInstantOffer && instantOfferFeatureEnabled) {
                            R.drawable.instant_offer_icon
                        } else {
                            null
                        }
                    when (it) {
                        is BrandOffer.Nearby -> {
                            BrandOfferUiModel(
                                title = it.title.orEmpty(),
                                iconRes = instantOfferIcon,
                                subtitle = it.descriptor.orEmpty(),
                                actionButton = it.shop?.iconActionButton?.let { model ->
                                    ActionButtonUiModel(
                                        model.action,
                                        model.title ?: ""
                                    )
                                },
                                offerInfoRestrictions = it.offerInfoRestrictions
                            )
                        }
                        is BrandOffer.Online -> {
                            BrandOfferUiModel(
                                title = it.title.orEmpty(),
                                iconRes = instantOfferIcon,
                                subtitle = it.descriptor.orEmpty(),
                                actionButton = ActionButtonUiModel(it.shop?.urlAction, it.shop?.callToAction?: ""),
                                offerInfoRestrictions = it.offerInfoRestrictions
                            )
                        }
                        is BrandOffer.Button -> {
                            // Button offers are only shown when the Button SDK is set up
                            if (ButtonSDKCheck.isConfigured()) {
                                BrandOfferUiModel(
                                    title = it.title.orEmpty(),
                                    iconRes = instantOfferIcon,
                                    subtitle = it.descriptor.orEmpty(),
                                    actionButton = ActionButtonUiModel(it.shop?.urlAction, it.shop?.callToAction?: ""),
                                    offerInfoRestrictions = it.offerInfoRestrictions,
                                    buttonImpressionPayload = it.buttonImpressionPayload
                                )
                            } else {
                                // Returning null removes the offer from the rows, so row positions
                                // can differ from brandOffers positions.
                                null
                            }
                        }
                        is BrandOffer.Affiliate -> {
                            BrandOfferUiModel(
                                title = it.title.orEmpty(),
                                iconRes = instantOfferIcon,
                                subtitle = it.descriptor.orEmpty(),
                                actionButton = ActionButtonUiModel(it.shop?.urlAction, it.shop?.title?: ""),
                                offerInfoRestrictions = it.offerInfoRestrictions
                            )
                        }
                    }
                }
            // A null offer list becomes an empty list, so the title is still published with no
            // rows.
            waysToEarn.update(
                BrandWaysToEarnUiModel(
                    brandDetailsAppState.offersTitle,
                    offers.orEmpty()
                )
            )
        }
    }
}
