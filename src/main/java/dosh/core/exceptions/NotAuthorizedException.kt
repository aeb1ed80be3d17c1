/*
 * Exception with a fixed message that keeps the triggering error as a data property.
 */
package dosh.core.exceptions

data class NotAuthorizedException(val error: Throwable): Exception("Not Authorized Exception")
