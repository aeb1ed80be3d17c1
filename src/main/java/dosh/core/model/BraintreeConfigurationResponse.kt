package dosh.core.model

/**
 * The card vaulting configuration: the Braintree client token.
 */
data class BraintreeConfigurationResponse(val braintree: Braintree)

data class Braintree(val token: String)
