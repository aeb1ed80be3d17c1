/*
 * The known card networks, Visa, Mastercard and Amex, plus an unknown case.
 */
package dosh.core.model

enum class DoshCardNetwork {
    VISA,
    MASTERCARD,
    AMEX,
    `$UNKNOWN`
}
