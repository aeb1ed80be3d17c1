/*
 * Defines the closed set of SDK errors: fixed-message singletons for token and server-rejection
 * cases, plus one class that wraps an underlying network failure.
 */
package dosh.core.error

/**
 * Sealed and internal, so every subtype is declared here and a `when` over them can be exhaustive.
 */
internal sealed class DoshException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    object NoSessionTokenFetcher : DoshException("The user authorization lambda on the Dosh object has not been set.")

    object NewTokenExpired : DoshException("The newly provided token is already expired. Make sure that you are not caching the token as the SDK will only request a new token when the previous one has expired or is close to expiring.")
    object NewTokenMalformed : DoshException("The newly provided token is malformed. This could mean that the provided token isn't in the correct JWT format, isn't decodable into JSON, or is missing an expiration date in the payload.")
    object NewTokenMissing : DoshException("Received a null response from the userAuthorization lambda.")

    object TokenFetchTimeout : DoshException("Exceeded timeout of 30 seconds waiting for a response from the user authorization lambda.")

    /**
     * The only subtype built per occurrence, since it carries the originating Throwable as its
     * cause.
     */
    class NetworkError(cause: Throwable) : DoshException("A general network error has occurred. Please check the cause", cause)

    object NetworkError403 : DoshException("The server rejected the provided auth token because the token format, signature, or application ID is invalid.")
    object NetworkError401 : DoshException("The server rejected the provided auth token because the token was expired.")
}
