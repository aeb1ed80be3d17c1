package dosh.core.model

/**
 * One newly added offer of a "new on Dosh" row: its brand, its cash back, and the banner its card
 * shows (none: no banner).
 */
data class NewOnDoshOffer(
    val brandName: String,
    val cashBack: CashBackRepresentableDetails,
    val card: Image?
)
