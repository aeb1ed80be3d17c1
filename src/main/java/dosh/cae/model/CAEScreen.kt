package dosh.cae.model

/**
 * The device's screen: height and width in pixels, density in dpi.
 */
data class CAEScreen(val height: Int, val width: Int, val density: Int)
