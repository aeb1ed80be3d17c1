package dosh.core.model

/**
 * A row of the "new on Dosh" grid and the offers it shows.
 */
data class NewOnDoshRow(
    val newOnDoshOffer: List<NewOnDoshOffer>
)

/** A new offer: its brand, its cash back and the card image shown for it. */
data class NewOnDoshOffer(
    val brandName: String,
    val cashBack: CashBackRepresentableDetails,
    val card: Image?
)
