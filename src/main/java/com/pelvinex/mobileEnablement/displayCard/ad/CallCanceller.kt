package com.pelvinex.mobileEnablement.displayCard.ad

import okhttp3.Call

/**
 * Cancels the wrapped [Call] when invoked, ignoring any error raised by the cancellation.
 */
internal class CallCanceller(
        private val call: Call
) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }

}
