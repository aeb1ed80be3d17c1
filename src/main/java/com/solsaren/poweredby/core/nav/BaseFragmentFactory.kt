/*
 * Builds the SDK's fragments with their services passed as constructor arguments, because
 * FragmentFactory's default instantiate can only call a no-argument constructor. The framework
 * calls instantiate with a class name both when a fragment is first added by class and when it is
 * recreated after a configuration change or process death. This factory matches that name against
 * known fragment classes and passes the shared dependencies held in its fields. Any name it does
 * not recognise falls back to the reflective default. Restored fragments receive their
 * dependencies only if this factory is set on the FragmentManager before state is restored.
 */
package com.solsaren.poweredby.core.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider

import com.solsaren.poweredby.ui.brand.interstitials.OfferInterstitialFragment
import com.solsaren.poweredby.ui.brand.restrictions.OfferRestrictionsModalFragment
import com.solsaren.poweredby.ui.cardlinking.LinkCardFragment
import com.solsaren.poweredby.ui.cardlinking.PoweredByLinkCardFragment
import com.solsaren.poweredby.ui.common.modals.ErrorModalFragment
import com.solsaren.poweredby.ui.feed.FeedFragment
import com.solsaren.poweredby.ui.feed.filter.FeedFilterModalFragment
import com.solsaren.poweredby.ui.feed.search.SearchCriteriaFeedFragment
import com.solsaren.poweredby.ui.feed.viewholders.bonus.BonusStateModalFragment
import com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal.WelcomeOfferModalFragment
import com.solsaren.poweredby.ui.offers.OffersGoogleMapFragment
import com.solsaren.poweredby.ui.offers.map.OffersMapFragment
import com.solsaren.poweredby.ui.offers.map.PoweredByOffersMapFragment
import com.solsaren.poweredby.ui.onboarding.education.EducationalAlertFragment
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory

import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.LinkCardAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkManager
import dosh.core.performance.PerformanceInspector

import org.greenrobot.eventbus.EventBus

/**
 * Because the class is open, a subclass can override instantiate to handle more fragment names and
 * call super for the rest.
 */
open class BaseFragmentFactory(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val eventBus: EventBus,
    private val locationUtils: LocationUtils,
    private val feedAnalyticsService: ContentFeedAnalytics,
    private val stateAnalyticsService: ScreenAnalytics,
    private val offersAnalyticsService: OffersAnalytics,
    private val iGlobalPreferences: IGlobalPreferences,
    private val deepLinkManager: DeepLinkManager,
    private val cardLinkingAnalyticsService: LinkCardAnalytics,
    private val impressionTrackerManagerFactory: ImpressionTrackerManagerFactory,
    private val performanceInspector: PerformanceInspector,
) : FragmentFactory() {

    /**
     * Matching uses the exact binary class name, so a renamed class or one with no branch here
     * goes to the superclass. classLoader is used only in that fallback.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            FeedFragment::class.java.name -> FeedFragment(
                viewModelFactory,
                feedAnalyticsService,
                impressionTrackerManagerFactory,
                performanceInspector
            )
            BonusStateModalFragment::class.java.name -> BonusStateModalFragment(feedAnalyticsService)
            // This fragment needs no dependencies but is still matched here, so it is built by a
            // direct constructor call rather than by reflection.
            ErrorModalFragment::class.java.name -> ErrorModalFragment()
            // OffersMapFragment and PoweredByOffersMapFragment receive identical arguments in the
            // same order.
            OffersMapFragment::class.java.name -> OffersMapFragment(
                stateAnalyticsService,
                eventBus,
                locationUtils,
                viewModelFactory,
                impressionTrackerManagerFactory
            )
            PoweredByOffersMapFragment::class.java.name -> PoweredByOffersMapFragment(
                stateAnalyticsService,
                eventBus,
                locationUtils,
                viewModelFactory,
                impressionTrackerManagerFactory
            )
            OffersGoogleMapFragment::class.java.name -> OffersGoogleMapFragment(viewModelFactory)
            // Of the fragments built here, only SearchCriteriaFeedFragment receives the global
            // preferences.
            SearchCriteriaFeedFragment::class.java.name -> SearchCriteriaFeedFragment(viewModelFactory, iGlobalPreferences)
            WelcomeOfferModalFragment::class.java.name -> WelcomeOfferModalFragment(viewModelFactory, impressionTrackerManagerFactory)
            OfferInterstitialFragment::class.java.name -> OfferInterstitialFragment(
                viewModelFactory
            )
            OfferRestrictionsModalFragment::class.java.name -> OfferRestrictionsModalFragment(viewModelFactory)
            EducationalAlertFragment::class.java.name -> EducationalAlertFragment(viewModelFactory)
            // Asking for LinkCardFragment by name returns a PoweredByLinkCardFragment with the
            // same four dependencies, so both names produce the same kind of instance.
            LinkCardFragment::class.java.name -> PoweredByLinkCardFragment(viewModelFactory, eventBus, stateAnalyticsService, cardLinkingAnalyticsService)
            PoweredByLinkCardFragment::class.java.name -> PoweredByLinkCardFragment(viewModelFactory, eventBus, stateAnalyticsService, cardLinkingAnalyticsService)
            // A fragment whose constructor needs arguments must have a branch above, because the
            // reflective fallback requires a no-argument constructor.
            FeedFilterModalFragment::class.java.name -> FeedFilterModalFragment(viewModelFactory)
            else -> super.instantiate(classLoader, className)
        }
    }
}
