/*
 * Carries display choices for the powered-by screens: a required feed title plus styles, optional
 * animation ids and adjustable flags.
 */
package com.solsaren.poweredby.ui

data class PoweredByUiOptions(
    val feedTitle: String,
    val logoStyle: DoshLogoStyle = DoshLogoStyle.RECTANGLE,
    val brandDetailsHeaderStyle: DoshBrandDetailsHeaderStyle = DoshBrandDetailsHeaderStyle.DIAGONAL,
    val enterAnimationId: Int? = null,
    val exitAnimationId: Int? = null
) {
    /**
     * Body properties stay out of equals, hashCode, toString and copy.
     */
    var avatarStyle: DoshLogoStyle = DoshLogoStyle.CIRCLE
    var showPoweredByDoshMessage: Boolean = true
    var landingScreen: LandingScreen = LandingScreen.REWARDS_FEED
}
