package dosh.cae.model

/**
 * An experiment the user is in, and the variant of it the user gets.
 */
data class CAEVariant(val name: String, val variant: String?)
