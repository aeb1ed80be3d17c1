/*
 * Holds a token string as an immutable value.
 */
package app.time.timestamp

class AuthToken (val token: String)
