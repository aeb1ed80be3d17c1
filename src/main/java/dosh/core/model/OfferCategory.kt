package dosh.core.model

/**
 * One offer category of the category grid: its title and an optional banner logo.
 */
data class OfferCategory(
    val title: String,
    val banner: Image?
)
