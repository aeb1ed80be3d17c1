/*
 * Reports navigation results whose directions were not found to analytics, using their message;
 * with a null tracker, nothing is logged.
 */
package com.solsaren.poweredby.ui.common.nav

import com.solsaren.poweredby.core.nav.NavLogger
import com.solsaren.poweredby.core.nav.NavigationResult
import dosh.analytics.CaeEventTracker

class PoweredByVoyageLogger (private val analytics: CaeEventTracker?) : NavLogger{
    override fun log(directions: NavigationResult.DirectionsNotFound) {
        analytics?.trackVoyageDirectionsNotFound(directions.message)
    }

}
