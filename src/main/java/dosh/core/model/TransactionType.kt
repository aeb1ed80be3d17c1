package dosh.core.model

/**
 * What a wallet transaction was for.
 */
enum class TransactionType {
    CLO,
    CARDLINK_BONUS,
    MULTIPLIER,
    TRAVEL,
    REFERRAL_BONUS,
    GENERIC,
    OFFLINE,
    BENEVITY,
    PAYPAL,
    VENMO,
    ACH,
    FEE,
    UNKNOWN
}
