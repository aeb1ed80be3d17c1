package dosh.core.model

/**
 * A server feature flag from the user configuration: whether it is on for this user, its
 * variables (a keyed map or a string list, as the feature defines them) and its name.
 */
data class Feature(
    val enabled: Boolean = false,
    val variables: Any? = null,
    val key: String = ""
)
