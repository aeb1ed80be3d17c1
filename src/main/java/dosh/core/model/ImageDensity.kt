package dosh.core.model

/** The density an image is picked for, when one comes in several. */
enum class ImageDensity {
    LOW,
    HIGH
}
