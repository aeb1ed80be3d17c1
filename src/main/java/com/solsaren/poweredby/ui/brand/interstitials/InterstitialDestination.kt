package com.solsaren.poweredby.ui.brand.interstitials

import dosh.core.deeplink.DeepLinkAction

/**
 * The only destination so far is a deep link.
 */
sealed class InterstitialDestination {
    data class DeepLink(val deepLinkAction: DeepLinkAction) : InterstitialDestination()
}
