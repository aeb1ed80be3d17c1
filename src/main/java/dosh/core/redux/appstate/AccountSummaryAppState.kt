package dosh.core.redux.appstate

/**
 * The user the host app names for the wallet header: its id and token, name and picture.
 */
data class AccountSummaryAppState(
    var userId: String? = null,
    var userToken: String? = null,
    var name: String? = null,
    var profileImageUrl: String? = null
)
