/*
 * Opens the interstitial flow only when the observed flag is true; false, null or a missing
 * navigator lead to no navigation.
 */
package com.solsaren.poweredby.ui.brand

import androidx.lifecycle.Observer

import com.solsaren.poweredby.core.nav.NavDestination
import com.solsaren.poweredby.core.nav.Navigator

internal object InterstitialFlowObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            Navigator.instance()?.navigate(NavDestination.InterstitialFlow)
        }
    }
}
