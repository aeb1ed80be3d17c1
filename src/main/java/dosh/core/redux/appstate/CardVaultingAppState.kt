package dosh.core.redux.appstate

/**
 * The component of the global app state for in-flight card vaulting requests to Braintree.
 */
data class CardVaultingAppState(
    var braintreeToken: String? = null,
    var isLoadingBraintreeToken: Boolean = false,
    var braintreeTokenError: Throwable? = null
)
