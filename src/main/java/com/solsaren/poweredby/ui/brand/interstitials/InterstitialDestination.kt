package com.solsaren.poweredby.ui.brand.interstitials

import com.usebutton.sdk.purchasepath.PurchasePath
import dosh.core.deeplink.DeepLinkAction

/**
 * A deep link, a web page, or a Button purchase path.
 */
sealed class InterstitialDestination {
    data class DeepLink(val deepLinkAction: DeepLinkAction) : InterstitialDestination()
    data class Web(val url: String) : InterstitialDestination()
    data class Button(val purchasePath: PurchasePath) : InterstitialDestination()
}
