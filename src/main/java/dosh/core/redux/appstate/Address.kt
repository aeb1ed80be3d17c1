package dosh.core.redux.appstate

/**
 * The user's address as the location state keeps it (reverse geocoded from the last known
 * location): city, state and postal code.
 */
data class Address(
    val city: String?,
    val state: String?,
    val zipCode: String?
)
