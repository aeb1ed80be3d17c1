package dosh.core.model

/**
 * An image by URL, with how it is to fill its view.
 */
data class Image(val url: String, val scalingMode: ScalingMode) {
    enum class ScalingMode {
        FILL,
        FIT,
        UNKNOWN
    }
}
