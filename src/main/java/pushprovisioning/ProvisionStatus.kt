package pushprovisioning

/**
 * Where a card stands with a wallet: it can be pushed, it is there already, or the wallet cannot
 * take it.
 */
enum class ProvisionStatus {
    ReadyToProvision,
    AlreadyProvisioned,
    NotAvailable
}
