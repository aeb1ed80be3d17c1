package dosh.core.model

/**
 * A row of the "new on Dosh" grid and the offers it shows.
 */
data class NewOnDoshRow(
    val newOnDoshOffer: List<NewOnDoshOffer>
)
