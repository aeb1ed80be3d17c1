package pushprovisioning

/**
 * The wallets a card can be pushed to.
 */
enum class WalletCode {
    GooglePayPushProvision
}
