package dosh.core.model

/**
 * A colour given by the server: a hex value or one of the theme's colours, each with an alpha.
 */
sealed class DynamicColor {
    abstract val alpha: Float
}

data class DynamicHexColor(val hex: String, override val alpha: Float) : DynamicColor()

data class DynamicThemeColor(val argb: Int, override val alpha: Float) : DynamicColor()
