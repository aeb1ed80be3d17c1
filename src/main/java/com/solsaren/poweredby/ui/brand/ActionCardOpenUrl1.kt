/*
 * Wraps each URL action in an open-URL destination and sends it to the shared navigator; does
 * nothing if no navigator instance exists.
 */
package com.solsaren.poweredby.ui.brand

import com.solsaren.poweredby.core.nav.NavDestination
import com.solsaren.poweredby.core.nav.Navigator
import dosh.core.model.UrlAction

internal object ActionCardOpenUrl1 : (UrlAction) -> Unit {
    override fun invoke(urlAction: UrlAction) {
        Navigator.instance()?.navigate(NavDestination.OpenUrl(urlAction))
    }
}
