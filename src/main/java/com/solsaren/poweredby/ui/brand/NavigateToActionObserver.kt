/*
 * Sends every URL action it receives to the navigator as an open-URL destination; nothing happens
 * when no navigator instance exists.
 */
package com.solsaren.poweredby.ui.brand

import androidx.lifecycle.Observer

import com.solsaren.poweredby.core.nav.NavDestination
import com.solsaren.poweredby.core.nav.Navigator

import dosh.core.model.UrlAction

internal object NavigateToActionObserver : Observer<UrlAction> {
    override fun onChanged(action: UrlAction) {
        Navigator.instance()?.navigate(NavDestination.OpenUrl(action))
    }
}
