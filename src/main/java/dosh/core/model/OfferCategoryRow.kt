package dosh.core.model

/**
 * A row of offer categories of the nearby offers list.
 */
data class OfferCategoryRow(
    val categories: List<OfferCategory>
)

/** An offer category: its title and banner. */
data class OfferCategory(
    val title: String,
    val banner: Image?
)
