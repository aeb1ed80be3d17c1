package dosh.core.authentication

/**
 * The credentials of the current session, as a snapshot: the user's session token.
 */
interface SessionCredentials {
    val token: String
}
