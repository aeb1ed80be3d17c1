package d7

/**
 * One error the SDK's GraphQL service returns with a response: its code and the title and
 * message to show the user.
 */
data class ServiceError(
    val displayTitle: String?,
    val displayMessage: String,
    val code: String
)
