/*
 * All that the interstitial screen shows; the right logo, suffix and button text may be null.
 */
package com.solsaren.poweredby.ui.brand.interstitials

data class OfferInterstitialUIModel(
    val displayBackArrow: Boolean,
    val title: String,
    val leftLogo: LogoSource,
    val rightLogo: LogoSource?,
    val prefix: String,
    val content: Content,
    val suffix: String?,
    val buttonText: String?
)
