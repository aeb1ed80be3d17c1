/*
 * Adds window-inset handling to the shared link-card fragment; the constructor's dependencies and
 * all other behaviour pass straight to LinkCardFragment.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.cae.analytics.LinkCardAnalytics
import dosh.cae.analytics.ScreenAnalytics
import org.greenrobot.eventbus.EventBus

/**
 * [LinkCardFragment] as the Powered By screens show it: laid out inside the system bars.
 */
internal class PoweredByLinkCardFragment(
    viewModelFactory: ViewModelProvider.Factory,
    eventBus: EventBus,
    stateAnalyticsService: ScreenAnalytics,
    cardLinkingAnalyticsService: LinkCardAnalytics
) : LinkCardFragment(viewModelFactory, eventBus, stateAnalyticsService, cardLinkingAnalyticsService) {

    /**
     * Created on first use, which is in onViewCreated, so one helper serves each view this
     * fragment instance creates.
     */
    private val insetsHelper: WindowInsetsHelper by lazy { WindowInsetsHelper() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class's setup runs first, and the insets are then applied to the same view.
        super.onViewCreated(view, savedInstanceState)
        insetsHelper.handleInsets(view)
    }
}
