/*
 * Immutable display data for one brand interstitial; the right logo, suffix and button text are
 * optional.
 */
package com.solsaren.poweredby.ui.brand.interstitials

data class BrandInterstitialUIModel(
    val displayBackArrow: Boolean,
    val title: String,
    val leftLogo: LogoSource,
    val rightLogo: LogoSource?,
    val prefix: String,
    val content: Content,
    val suffix: String?,
    val buttonText: String?
)
