/*
 * Builds every view model of the powered-by UI from one set of dependencies handed in at
 * construction. The androidx ViewModelProvider calls create with the requested class. A when block
 * compares that class for exact equality and constructs the matching view model, passing along
 * only the translators, analytics services and helpers it needs. All twenty branches hand over the
 * same Store, so the view models built here read and dispatch against one shared app state, and a
 * request for any class not listed ends in an IllegalArgumentException.
 */
package com.solsaren.poweredby.ui

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solsaren.poweredby.ui.brand.interstitials.OfferInterstitialViewModel
import com.solsaren.poweredby.ui.brand.restrictions.OfferRestrictionsViewModel
import com.solsaren.poweredby.ui.cardlinking.LinkCardViewModel
import com.solsaren.poweredby.ui.cardlinking.PoweredByCardLinkTranslator
import com.solsaren.poweredby.ui.cards.CardsTabViewModel
import com.solsaren.poweredby.ui.cards.PoweredByCardsTabTranslator
import com.solsaren.poweredby.ui.common.nav.PoweredbyLinkCardViewModel
import com.solsaren.poweredby.ui.favorites.FavoritesViewModel
import com.solsaren.poweredby.ui.feed.FeedViewModel
import com.solsaren.poweredby.ui.feed.FeedViewModelUtil
import com.solsaren.poweredby.ui.feed.contentfeed.ContentFeedViewModel
import com.solsaren.poweredby.ui.feed.filter.FeedFilterViewModel
import com.solsaren.poweredby.ui.feed.search.SearchCriteriaFeedViewModel
import com.solsaren.poweredby.ui.feed.share.OfferSharingViewModel
import com.solsaren.poweredby.ui.offers.OffersViewModel
import com.solsaren.poweredby.ui.offers.OffersViewModelUtil
import com.solsaren.poweredby.ui.offers.selection.OfferSelectionViewModel
import com.solsaren.poweredby.ui.onboarding.education.EducationalAlertViewModel
import com.solsaren.poweredby.ui.programeducation.ProgramEducationViewModel
import com.solsaren.poweredby.ui.settings.PoweredBySettingsViewModel
import com.solsaren.poweredby.ui.termsandprivacy.PoweredByTermsAndPrivacyTranslator
import com.solsaren.poweredby.ui.termsandprivacy.TermsAndPrivacyViewModel
import com.solsaren.poweredby.ui.toast.ToastViewModel
import com.solsaren.poweredby.ui.widget.OffersWidgetViewModel

import dosh.analytics.CaeEventTracker
import dosh.analytics.ImpressionTracker
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.LinkCardAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BoostTranslator
import dosh.core.arch.redux.translator.BrandFavoritesTranslator
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.EducationTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.OfferSharingTranslator
import dosh.core.arch.redux.translator.OffersTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.redux.translator.ToastTranslator
import dosh.core.arch.redux.translator.TravelTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkManager
import dosh.core.redux.appstate.PoweredByAppState

import org.rekotlin.Store

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds no state beyond these references, so each create call builds a fresh instance; reuse
 * across configuration changes comes from the ViewModelStore that calls the factory, not from
 * here. The two schedulers default to RxJava's computation pool and the Android main thread. They
 * sit before parameters that have no default, so a caller who skips them must name the later
 * arguments. Both util parameters are nullable and are forwarded unchanged to the feed and offers
 * view models.
 */
class PoweredByViewModelFactory(
    private val application: Application,
    private val computationScheduler: Scheduler = Schedulers.computation(),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val store: Store<PoweredByAppState>,
    private val locationUtils: LocationUtils,
    private val feedViewModelUtil: FeedViewModelUtil?,
    private val offersViewModelUtil: OffersViewModelUtil?,
    private val feedTranslator: FeedTranslator,
    private val brandTranslator: BrandTranslator,
    private val offersTranslator: OffersTranslator,
    private val featureTranslator: FeatureTranslator,
    private val rootStateTranslator: RootStateTranslator,
    private val feedAnalyticsService: ContentFeedAnalytics,
    private val offersAnalyticsService: OffersAnalytics,
    private val globalPreferences: IGlobalPreferences,
    private val caeImpressionsTracker: ImpressionTracker,
    private val caeAnalyticsService: CaeEventTracker,
    private val deepLinkManager: DeepLinkManager,
    private val educationTranslator: EducationTranslator,
    private val brandFavoriteTranslator: BrandFavoritesTranslator,
    private val cardsTabTranslator: PoweredByCardsTabTranslator,
    private val cardLinkingAnalyticsService: LinkCardAnalytics,
    private val linkCardTranslator: PoweredByCardLinkTranslator,
    private val boostTranslator: BoostTranslator,
    private val termsAndPrivacyTranslator: PoweredByTermsAndPrivacyTranslator,
    private val travelTranslator: TravelTranslator,
    private val offerSharingTranslator: OfferSharingTranslator,
    private val toastTranslator: ToastTranslator
) : ViewModelProvider.Factory {
    // The suppression covers every "as T" below: the cast is unchecked at runtime because of type
    // erasure, so a built object that does not fit the requested class fails only where the caller
    // uses the result, not here.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested top to bottom with ==, not isAssignableFrom, so a subclass or
        // interface of a listed view model never matches. For example, FeedViewModel::class.java
        // hits the first branch, while a subclass of FeedViewModel falls through every branch and
        // throws.
        return when {
            // Takes the widest set of dependencies. It is the only branch given mainScheduler,
            // deepLinkManager and boostTranslator, and one of two given computationScheduler.
            modelClass == FeedViewModel::class.java -> {
                FeedViewModel(
                    application = application,
                    computationScheduler = computationScheduler,
                    mainScheduler = mainScheduler,
                    store = store,
                    locationUtils = locationUtils,
                    feedViewModelUtil = feedViewModelUtil,
                    feedTranslator = feedTranslator,
                    featureTranslator = featureTranslator,
                    rootStateTranslator = rootStateTranslator,
                    offersAnalyticsService = offersAnalyticsService,
                    feedAnalyticsService = feedAnalyticsService,
                    deepLinkManager = deepLinkManager,
                    globalPreferences = globalPreferences,
                    boostTranslator = boostTranslator
                ) as T
            }
            // Gets the computation scheduler but not the main one. It is the only branch given the
            // impression tracker and offersViewModelUtil, which may be null.
            modelClass == OffersViewModel::class.java -> {
                OffersViewModel(
                    store = store,
                    application = application,
                    globalPreferences = globalPreferences,
                    caeImpressionsTracker = caeImpressionsTracker,
                    offersAnalyticsService = offersAnalyticsService,
                    offersViewModelUtil = offersViewModelUtil,
                    offersTranslator = offersTranslator,
                    feedTranslator = feedTranslator,
                    computationScheduler = computationScheduler
                ) as T
            }
            // Built from application, store and the offers and feature translators, with no
            // analytics service.
            modelClass == OfferSelectionViewModel::class.java -> {
                OfferSelectionViewModel(
                    application = application,
                    store = store,
                    offersTranslator = offersTranslator,
                    featureTranslator = featureTranslator
                ) as T
            }
            // Apart from the feed branch, this is the only branch handed locationUtils; it also
            // shares the offers and feed translators and offers analytics.
            modelClass == SearchCriteriaFeedViewModel::class.java -> {
                SearchCriteriaFeedViewModel(
                    application = application,
                    store = store,
                    offersTranslator = offersTranslator,
                    locationUtils = locationUtils,
                    feedTranslator = feedTranslator,
                    offersAnalyticsService = offersAnalyticsService
                ) as T
            }
            // Needs only the application and the store.
            modelClass == TransactionViewModel::class.java -> {
                TransactionViewModel(
                    application = application,
                    store = store
                ) as T
            }
            // The constructor names the preferences parameter iGlobalPreferences, so it differs
            // from the globalPreferences name used in the other branches.
            modelClass == OfferInterstitialViewModel::class.java -> {
                OfferInterstitialViewModel(
                    application = application,
                    store = store,
                    brandTranslator = brandTranslator,
                    iGlobalPreferences = globalPreferences,
                    offersAnalyticsService = offersAnalyticsService
                ) as T
            }
            // Built without the application, from the store and the root state translator only.
            modelClass == ConsumerConfigurationViewModel::class.java -> {
                ConsumerConfigurationViewModel(
                    store = store,
                    rootStateTranslator = rootStateTranslator
                ) as T
            }
            // Receives the same four arguments as the program education branch below: application,
            // store, education translator and the CAE event tracker.
            modelClass == EducationalAlertViewModel::class.java -> {
                EducationalAlertViewModel(
                    application = application,
                    store = store,
                    educationTranslator = educationTranslator,
                    caeAnalyticsService = caeAnalyticsService
                ) as T
            }
            // Identical argument set to the educational alert branch, so a change to shared
            // education dependencies usually touches both.
            modelClass == ProgramEducationViewModel::class.java -> {
                ProgramEducationViewModel(
                    application = application,
                    store = store,
                    educationTranslator = educationTranslator,
                    caeAnalyticsService = caeAnalyticsService
                ) as T
            }
            // Arguments are positional here, so their order is fixed by the FavoritesViewModel
            // constructor: store, application, then the brand, favorites and feed translators.
            modelClass == FavoritesViewModel::class.java -> {
                FavoritesViewModel(
                    store,
                    application,
                    brandTranslator,
                    brandFavoriteTranslator,
                    feedTranslator
                )
                        as T
            }
            // Built from application, store and the cards tab translator only.
            modelClass == CardsTabViewModel::class.java -> {
                CardsTabViewModel(
                        application = application, store = store,
                        cardsTabTranslator = cardsTabTranslator
                ) as T
            }
            // A request for LinkCardViewModel is answered with a PoweredbyLinkCardViewModel
            // instance; this is the only branch whose built class differs from the class it
            // matches, and the caller receives it typed as the requested class. It is also the
            // only branch given the travel translator and the card linking analytics.
            modelClass == LinkCardViewModel::class.java -> {
                PoweredbyLinkCardViewModel(
                    application = application, store = store,
                    globalPreferences = globalPreferences,
                    cardLinkingAnalyticsService = cardLinkingAnalyticsService,
                    caeAnalyticsService = caeAnalyticsService,
                    featureTranslator = featureTranslator,
                    linkCardTranslator = linkCardTranslator,
                    travelTranslator = travelTranslator
                ) as T
            }
            // Built without the application, from the store and the terms and privacy translator.
            modelClass == TermsAndPrivacyViewModel::class.java -> {
                TermsAndPrivacyViewModel(
                    store = store,
                    termsAndPrivacyTranslator = termsAndPrivacyTranslator
                ) as T
            }
            // The CAE event tracker is passed under the parameter name analytics.
            modelClass == OffersWidgetViewModel::class.java -> {
                OffersWidgetViewModel(
                    application = application,
                    store = store,
                    analytics = caeAnalyticsService
                ) as T
            }
            // Shares the feed translator and feed analytics with FeedViewModel but is built
            // without schedulers, application or location.
            modelClass == ContentFeedViewModel::class.java -> {
                ContentFeedViewModel(
                    store = store,
                    feedTranslator = feedTranslator,
                    feedAnalyticsService = feedAnalyticsService,
                    rootStateTranslator = rootStateTranslator
                ) as T
            }
            // Built from the store and the offer sharing translator only.
            modelClass == OfferSharingViewModel::class.java -> {
                OfferSharingViewModel(
                    store = store,
                    offerSharingTranslator = offerSharingTranslator
                ) as T
            }
            // Needs nothing but the store.
            modelClass == OfferRestrictionsViewModel::class.java -> {
                OfferRestrictionsViewModel(store = store) as T
            }

            // Besides the store, receives only the toast translator.
            modelClass == ToastViewModel::class.java -> {
                ToastViewModel(
                    store = store,
                    toastTranslator = toastTranslator
                ) as T
            }

            // Gets feed analytics but no translator, unlike the other feed branches.
            modelClass == FeedFilterViewModel::class.java -> {
                FeedFilterViewModel(
                    store = store,
                    feedAnalyticsService = feedAnalyticsService
                ) as T
            }

            // Positional call in constructor order: application, store, then the CAE event
            // tracker. This is the last listed class; anything else reaches the throwing else
            // branch.
            modelClass == PoweredBySettingsViewModel::class.java -> {
                PoweredBySettingsViewModel(application, store, caeAnalyticsService) as T
            }

            else -> throw IllegalArgumentException("ViewModel Not Found")

        }
    }
}
