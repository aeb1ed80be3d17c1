package dosh.core.authentication

/**
 * Gives the credentials of the current session.
 */
interface SessionProvider {
    val sessionCredentials: SessionCredentials
}
