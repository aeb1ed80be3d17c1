package com.solsaren.poweredby.ui.offers.map

import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.arch.utils.LocationUtils
import org.greenrobot.eventbus.EventBus

/**
 * The offers map as the PoweredBy host opens it (the fragment factory builds it under its own class
 * name, beside OffersMapFragment).
 */
class PoweredByOffersMapFragment(
    stateAnalyticsService: ScreenAnalytics,
    eventBus: EventBus,
    locationUtils: LocationUtils,
    viewModelFactory: ViewModelProvider.Factory,
    impressionTrackerManagerFactory: ImpressionTrackerManagerFactory
) : OffersMapFragment(stateAnalyticsService, eventBus, locationUtils, viewModelFactory, impressionTrackerManagerFactory)
