package dosh.core.model

/**
 * The card being typed on the link-card screen. [number] is kept as shown (with its spaces);
 * [match] is what the card link configuration says of it.
 */
data class CardModel(
    var number: String = "",
    var expDate: String = "",
    var cvv: String = "",
    var zipCode: String = "",
    var match: DoshCardMatch = DoshCardMatch()
) {
    val digitsOnlyNumber: String
        get() = number.filter { it.isDigit() }
}
