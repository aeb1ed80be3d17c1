package dosh.core.model

/**
 * Whether an offer is activated, the ids the activation call needs, and the cash back shown
 * before activation.
 */
data class OfferItemActivationDetails(
    val isActivated: Boolean,
    val activationId: String?,
    val activationContext: String?,
    val before: CashBackRepresentableDetails?,
    val analytics: UrlActionAnalytics?
)
