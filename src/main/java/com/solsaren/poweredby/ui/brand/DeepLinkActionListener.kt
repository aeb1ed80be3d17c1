/*
 * Sends deep-link URL actions to the navigator as open-URL destinations; nothing happens when no
 * navigator instance is available.
 */
package com.solsaren.poweredby.ui.brand

import com.solsaren.poweredby.core.nav.NavDestination
import com.solsaren.poweredby.core.nav.Navigator

import dosh.core.model.UrlAction

class DeepLinkActionListener internal constructor() : (UrlAction) -> Unit {
    override fun invoke(action: UrlAction) {
        Navigator.instance()?.navigate(NavDestination.OpenUrl(action))
    }
}
