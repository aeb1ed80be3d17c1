/*
 * Forwards each reported exception to the single registered listener, if any.
 */
package dosh.core.error

internal object DoshErrorManager {
    var listener: DoshErrorListener? = null

    fun onError(SDKException: DoshException) {
        listener?.onErrorOccurred(SDKException)
    }
}
