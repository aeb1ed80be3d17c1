package dosh.core.model

/**
 * An amount of money in minor units: amount / 10^scaleFactor of currency; display is the text the
 * server formatted for it.
 */
data class MoneyDetails(
    val currency: String,
    val amount: Int?,
    val scaleFactor: Int?,
    val display: String,
    val formattingLocale: String?
)
