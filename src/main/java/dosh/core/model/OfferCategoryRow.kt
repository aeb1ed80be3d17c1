package dosh.core.model

/**
 * A row of offer categories of the nearby offers list.
 */
data class OfferCategoryRow(
    val categories: List<OfferCategory>
)
