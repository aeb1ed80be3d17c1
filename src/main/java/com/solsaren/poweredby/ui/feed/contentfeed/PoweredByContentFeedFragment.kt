/*
 * Adapts the content feed fragment to the UI options. It picks the logo header layout from the
 * brand details header style, uses a fixed back button drawable and turns off default rounded
 * corners.
 */
package com.solsaren.poweredby.ui.feed.contentfeed

import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ui.DoshBrandDetailsHeaderStyle
import com.solsaren.poweredby.ui.PoweredByUiOptions

internal class PoweredByContentFeedFragment(
    factory: ViewModelProvider.Factory,
    private val uiOptions: PoweredByUiOptions,
) : ContentFeedFragment(factory) {

    override val defaultRounderCorners: Boolean = false

    /**
     * The when must cover every DoshBrandDetailsHeaderStyle, so a new style needs a layout branch
     * here.
     */
    override val logoHeaderLayoutRes: Int
        get() = when (uiOptions.brandDetailsHeaderStyle) {
            DoshBrandDetailsHeaderStyle.DIAGONAL -> LayoutIds.logoHeaderDiagonal
            DoshBrandDetailsHeaderStyle.RECTANGLE -> LayoutIds.logoHeaderRectangle
        }

    override val logoHeaderBackButtonRes: Int
        get() = DrawableIds.backButton
}
