/*
 * Builds ImpressionTrackerManagers that share one ImpressionTracker and read the user id from
 * caeProvider.
 */
package com.solsaren.poweredby.ui.tracking

import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.ImpressionTracker

class ImpressionTrackerManagerFactory(private val caeImpressionsTracker: ImpressionTracker,
                                      private val caeProvider: CAEAnalyticsTracker) {

    fun getImpressionTrackerManager(impressionViewTracker: ImpressionViewTracker): ImpressionTrackerManager {
        // The lambda reads userId on every cycle; the 1000 ms window and DateTime.now() defaults
        // apply.
        return ImpressionTrackerManager(impressionViewTracker, caeImpressionsTracker, { -> caeProvider.userId })
    }

}
