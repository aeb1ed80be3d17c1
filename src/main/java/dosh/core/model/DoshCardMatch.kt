package dosh.core.model

import dosh.core.model.CardLinkConfiguration.Rule.BINMatch

/**
 * What the card link configuration says of the number typed so far: whether that kind of card
 * may be linked, how long its number and security code are, where the number's spaces go, and
 * the alert that tells why a card is refused. [DoshCardMatch] () is the match before any
 * configuration is known: nothing may be linked yet.
 */
data class DoshCardMatch(
    val isLinkingAllowed: Boolean = false,
    val minCardLength: Int = DEFAULT_CARD_LENGTH,
    val maxCardLength: Int = DEFAULT_CARD_LENGTH,
    val spaceIndices: List<Int> = DEFAULT_SPACE_INDICES,
    val securityCodeLength: Int = DEFAULT_SECURITY_CODE_LENGTH,
    val rejectionAlert: Alert? = null,
    val rejectionAnalytics: UrlActionAnalytics? = null
) {

    /**
     * A number is valid when its length is within the card's bounds and its Luhn checksum holds.
     */
    fun validate(digitsOnlyNumber: String): Boolean {
        if (digitsOnlyNumber.length !in minCardLength..maxCardLength || digitsOnlyNumber.any { !it.isDigit() }) {
            return false
        }
        val sum = digitsOnlyNumber.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    companion object {
        private const val DEFAULT_CARD_LENGTH = 16
        private const val DEFAULT_SECURITY_CODE_LENGTH = 3
        private val DEFAULT_SPACE_INDICES = listOf(4, 8, 12)

        /**
         * The first rule with a BIN the number fully matches gives the match. A number that no BIN
         * matches yet, but that some BIN might match once more digits come, stays allowed with the
         * default lengths; one that no BIN can match gets the configuration's invalid-card alert.
         */
        fun match(configuration: CardLinkConfiguration?, digitsOnlyNumber: String): DoshCardMatch {
            if (configuration == null) {
                return DoshCardMatch()
            }
            var mightMatch = false
            for (rule in configuration.rules) {
                for (bin in rule.bins) {
                    when (bin.match(digitsOnlyNumber)) {
                        BINMatch.FULL_MATCH -> return DoshCardMatch(
                            rule.isLinkingAllowed, bin.minCardLength, bin.maxCardLength, bin.spaceIndices,
                            rule.securityCodeLength, rule.rejectionAlert, rule.rejectionAnalytics
                        )
                        BINMatch.MIGHT_MATCH -> mightMatch = true
                        BINMatch.NO_MATCH -> Unit
                    }
                }
            }
            return if (mightMatch) {
                DoshCardMatch(isLinkingAllowed = true)
            } else {
                DoshCardMatch(
                    rejectionAlert = configuration.invalidCard.rejectionAlert,
                    rejectionAnalytics = configuration.invalidCard.rejectionAnalytics
                )
            }
        }
    }
}
