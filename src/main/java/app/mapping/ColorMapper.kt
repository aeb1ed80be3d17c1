/*
 * Turns feed color details into core color models, taking either a literal hex value or a theme
 * text style resolved to a palette color.
 */
package app.mapping

import app.feed.DynamicColorDetails
import app.theme.ColorPalette
import dosh.core.model.DynamicColor
import dosh.core.model.DynamicHexColor
import dosh.core.model.DynamicThemeColor
import dosh.schema.model.authed.type.TextStyle

object ColorMapper {
    /**
     * Returns null for any details subtype other than hex or theme; both handled branches carry
     * the alpha over through toFloat.
     */
    fun toDynamicColor(details: DynamicColorDetails): DynamicColor? = when (details) {
        is DynamicColorDetails.AsHexColorType -> DynamicHexColor(details.hexColor(), details.alpha().toFloat())
        is DynamicColorDetails.AsThemeColorType -> DynamicThemeColor(
            argb = when (details.themeColor()) {
                TextStyle.HEADER -> ColorPalette.header
                TextStyle.PRIMARY -> ColorPalette.primary
                TextStyle.INTERACTIVE -> ColorPalette.interactive
                TextStyle.LIGHT_GRAY -> ColorPalette.lightGray
                TextStyle.MEDIUM_GRAY -> ColorPalette.mediumGray
                TextStyle.DARK_GRAY -> ColorPalette.darkGray
                TextStyle.BLACK -> ColorPalette.black
                TextStyle.NAV_BAR_TITLE -> ColorPalette.navBarTitle
                // An unrecognized text style falls back to the black palette entry, the same color
                // as BLACK.
                TextStyle.`$UNKNOWN` -> ColorPalette.black
            },
            alpha = details.alpha().toFloat()
        )
        else -> null
    }
}
