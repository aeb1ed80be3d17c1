package dosh.core.model

import dosh.core.model.CardLinkConfiguration.Rule.BINMatch.FULL_MATCH
import dosh.core.model.CardLinkConfiguration.Rule.BINMatch.MIGHT_MATCH
import dosh.core.model.CardLinkConfiguration.Rule.BINMatch.NO_MATCH
import dosh.core.utils.noOp

/**
 * Describes the validation rules for adding credit/debit cards.
 *
 * @property rules An array of rules for adding credit/debit cards.
 * @property invalidCard Describes what to display when a card is invalid.
 * @property terms The terms that you need to attest to for linking a payment method.
 */
class CardLinkConfiguration constructor(
    val rules: List<Rule>,
    val invalidCard: InvalidCard,
    val terms: Terms
) {
    /**
     * @param rejectionAlert The alert to display during a rejection.
     * @param rejectionAnalytics The analytics instruction to report during a rejection.
     */
    data class InvalidCard(val rejectionAlert: Alert?, val rejectionAnalytics: UrlActionAnalytics?)
    /**
     * @param body The formatted text for the body.
     */
    data class Terms(val body: FormattedText)

    /**
     * A rule that describes how validation and display should occur for a credit/debit card.
     *
     * @property bins Models the bank identification numbers and lengths.
     * @property isLinkingAllowed Determines if linking is allowed.
     * @property cardImageBase64 An optional card image to show.
     * @property securityCodeLength The length of the security code.
     */
    data class Rule(
        val bins: List<BIN>,
        val isLinkingAllowed: Boolean,
        val cardImageBase64: Base64Image?,
        val securityCodeLength: Int,
        val rejectionAlert: Alert?,
        val rejectionAnalytics: UrlActionAnalytics?
    ) {
        /**
         * The result of whether a card number is a match.
         */
        enum class BINMatch {
            /**
             * It's definitely a full match.
             */
            FULL_MATCH,
            /**
             * The match may or may not exist.
             */
            MIGHT_MATCH,
            /**
             * Definitely not a match.
             */
            NO_MATCH
        }

        /**
         * Models the bank identification numbers and lengths.
         *
         * @property minCardLength The minimum card length.
         * @property maxCardLength The maximum card length.
         * @property spaceIndices The indices to place spaces at after.
         */
        sealed class BIN constructor(
            val minCardLength: Int,
            val maxCardLength: Int,
            val spaceIndices: List<Int>
        ) {
            /**
             * A range consisting of bin start and bin end.
             */
            class Range constructor(
                val binStart: String,
                val binEnd: String,
                minCardLength: Int,
                maxCardLength: Int,
                spaceIndices: List<Int>
            ) : BIN(minCardLength, maxCardLength, spaceIndices) {
                /**
                 * Compares the card prefix numerically against binStart..binEnd, so a prefix such
                 * as 52 lies inside 51..55.
                 */
                override fun match(cardNumber: String): BINMatch {
                    // Empty input is treated as a possible match, so nothing is rejected before
                    // the user has typed.
                    if (cardNumber.isEmpty()) {
                        return MIGHT_MATCH
                    }
                    try {
                        val binStartDigits = binStart.length
                        val binLowerBound = Integer.parseInt(binStart)
                        val binUpperBound = Integer.parseInt(binEnd)
                        val range = binLowerBound..binUpperBound
                        // A prefix shorter than binStart stands for every number it could grow
                        // into.
                        if (cardNumber.length < binStartDigits) {
                            val cardNumberInt = Integer.parseInt(cardNumber)
                            // With binEnd "55" and card "5", the factor is 10 and the possible
                            // range is 50..59.
                            val factor = Math.pow(10.0, (binEnd.length - cardNumber.length).toDouble()).toInt()
                            val possibleRangeStart = cardNumberInt * factor
                            val possibleRangeEnd = (cardNumberInt + 1) * factor - 1
                            val possibleRange = possibleRangeStart..possibleRangeEnd
                            // Every completion lies inside the BIN range, so the result is a full
                            // match already.
                            if (possibleRangeStart >= range.first && possibleRangeEnd <= range.last) {
                                return FULL_MATCH
                            }
                            try {
                                // A partial overlap can still match: 50..59 against 51..55 gives
                                // MIGHT_MATCH, while "3" gives 30..39 and NO_MATCH.
                                return if (range.intersect(possibleRange).isNotEmpty()) MIGHT_MATCH else NO_MATCH
                            } catch (exception: IllegalArgumentException) {
                                noOp()
                            }
                        }
                        // From here the card has at least binStartDigits characters, and only that
                        // prefix is compared.
                        val substring = cardNumber.substring(0, binStartDigits)
                        return when {
                            Integer.parseInt(substring) in range -> FULL_MATCH
                            else -> NO_MATCH
                        }
                    } catch (exception: NumberFormatException) {
                        // Non-digit input, such as spaces or dashes, or a value beyond Int range
                        // cannot be parsed and counts as no match.
                        return BINMatch.NO_MATCH
                    }
                }
            }

            /**
             * A single BIN that is matched by a number using `startsWith`.
             */
            class Single constructor(
                private val bin: String,
                minCardLength: Int,
                maxCardLength: Int,
                spaceIndices: List<Int>
            ) : BIN(minCardLength, maxCardLength, spaceIndices) {
                /**
                 * Matches by string prefix, so leading zeros and the BIN's length both count.
                 */
                override fun match(cardNumber: String): BINMatch {
                    return when {
                        cardNumber.isEmpty() -> MIGHT_MATCH
                        // The card starts with the whole BIN.
                        cardNumber.startsWith(bin) -> FULL_MATCH
                        // The typed digits are a prefix of the BIN, so more input may still
                        // complete it: "60" against "6011".
                        bin.startsWith(cardNumber) -> MIGHT_MATCH
                        else -> NO_MATCH
                    }
                }
            }

            /**
             * Determines whether the card number matches the details of this BIN.
             *
             * @param cardNumber A given card number.
             * @return `FULL_MATCH` if the card is definitely a match, `MIGHT_MATCH` if the card has a chance
             * of being a match, or `NO_MATCH` if there is no match.
             */
            abstract fun match(cardNumber: String): BINMatch
        }
    }
}
