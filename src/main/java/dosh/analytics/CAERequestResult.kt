/*
 * Outcome of posting one batch. Only the non-retrievable error carries a cause.
 */
package dosh.analytics

sealed class CAERequestResult {

    object Success : CAERequestResult()

    object RetrievableError : CAERequestResult()

    class NonRetrievableError(val cause: Throwable): CAERequestResult()
}
