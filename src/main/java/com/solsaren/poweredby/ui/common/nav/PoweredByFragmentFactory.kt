/*
 * A FragmentFactory that builds the PoweredBy screens with their dependencies passed through their
 * constructors, which the default no-argument instantiation cannot do. instantiate matches the
 * requested class name. Two base class names are answered with PoweredBy subclasses, and every
 * other name goes to BaseFragmentFactory. The constructor hands the shared services to the base
 * factory and keeps the ones its own branches need.
 */
package com.solsaren.poweredby.ui.common.nav

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.core.nav.BaseFragmentFactory
import com.solsaren.poweredby.ui.AccountActivityFragment
import com.solsaren.poweredby.ui.PoweredByFeedFragment
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.cardlinking.CardSecurityModalFragment
import com.solsaren.poweredby.ui.cardlinking.LinkCardFragment
import com.solsaren.poweredby.ui.cardlinking.PoweredByLinkCardFragment
import com.solsaren.poweredby.ui.cards.PoweredByCardsFragment
import com.solsaren.poweredby.ui.cards.PoweredByCardsTabFragment
import com.solsaren.poweredby.ui.feed.contentfeed.ContentFeedFragment
import com.solsaren.poweredby.ui.feed.contentfeed.PoweredByContentFeedFragment
import com.solsaren.poweredby.ui.settings.PoweredBySettingsFragment
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import dosh.cae.analytics.AccountsAndCardsAnalytics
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
 * uiOptions is a var read each time instantiate runs, so a new value reaches fragments created
 * afterwards but not ones already built.
 */
open class PoweredByFragmentFactory(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val eventBus: EventBus,
    locationUtils: LocationUtils,
    feedAnalyticsService: ContentFeedAnalytics,
    private val stateAnalyticsService: ScreenAnalytics,
    offersAnalyticsService: OffersAnalytics,
    iGlobalPreferences: IGlobalPreferences,
    private val deepLinkManager: DeepLinkManager,
    var uiOptions: PoweredByUiOptions,
    private val cardLinkingAnalyticsService: LinkCardAnalytics,
    private val accountsAnalyticsService: AccountsAndCardsAnalytics,
    impressionTrackerManagerFactory: ImpressionTrackerManagerFactory,
    performanceInspector: PerformanceInspector
) : BaseFragmentFactory(
    viewModelFactory,
    eventBus,
    locationUtils,
    feedAnalyticsService,
    stateAnalyticsService,
    offersAnalyticsService,
    iGlobalPreferences,
    deepLinkManager,
    cardLinkingAnalyticsService,
    impressionTrackerManagerFactory,
    performanceInspector
) {

    /**
     * FragmentManager calls this both for new fragments and when it recreates saved ones by class
     * name. Each name must therefore always map to the same concrete class.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            PoweredByFeedFragment::class.java.name -> {
                PoweredByFeedFragment(viewModelFactory, uiOptions)
            }
            AccountActivityFragment::class.java.name -> {
                // This is the only branch that needs deepLinkManager.
                AccountActivityFragment(viewModelFactory, deepLinkManager, uiOptions)
            }
            PoweredByCardsTabFragment::class.java.name -> {
                PoweredByCardsTabFragment(viewModelFactory, accountsAnalyticsService, stateAnalyticsService)
            }
            PoweredByCardsFragment::class.java.name -> {
                PoweredByCardsFragment(viewModelFactory, accountsAnalyticsService, stateAnalyticsService)
            }
            // A request for LinkCardFragment is also answered with PoweredByLinkCardFragment, so
            // the returned class can differ from className.
            PoweredByLinkCardFragment::class.java.name, LinkCardFragment::class.java.name -> {
                PoweredByLinkCardFragment(viewModelFactory, eventBus, stateAnalyticsService, cardLinkingAnalyticsService)
            }
            PoweredBySettingsFragment::class.java.name -> {
                PoweredBySettingsFragment(viewModelFactory)
            }
            CardSecurityModalFragment::class.java.name -> {
                // This modal only needs the card-linking analytics.
                CardSecurityModalFragment(cardLinkingAnalyticsService)
            }
            // As with card linking, the base content feed name is mapped to the PoweredBy variant.
            PoweredByContentFeedFragment::class.java.name, ContentFeedFragment::class.java.name -> {
                PoweredByContentFeedFragment(viewModelFactory, uiOptions)
            }
            else -> {
                // Any name not listed above is built by the base factory, with its own
                // dependencies.
                super.instantiate(classLoader, className)
            }
        }
    }
}
