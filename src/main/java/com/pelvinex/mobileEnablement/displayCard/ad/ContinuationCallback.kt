/*
 * Bridges an asynchronous OkHttp call back into a suspended coroutine. Whichever callback OkHttp
 * invokes builds a NetworkResult and resumes the CancellableContinuation given at construction.
 * Transport exceptions become typed NetworkError failures. Any HTTP response, whatever its status,
 * is handed to NetworkCallAdapter.convertResponse together with the converter and the expected
 * responseType.
 */
package com.pelvinex.mobileEnablement.displayCard.ad

import com.pelvinex.mobileFoundation.dataProvider.NetworkError
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback that resumes a suspended caller with the [NetworkResult] of the call.
 */
class ContinuationCallback internal constructor(
        private val continuation: CancellableContinuation<NetworkResult<*>>,
        private val converter: NetworkCallAdapter,
        private val responseType: Type
) : Callback {

    /**
     * Maps connection failures to network errors; nothing is resumed once the caller was cancelled.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isCancelled) return
        // SocketTimeoutException maps to Timeout, and UnknownHostException or ConnectException map
        // to NoNetwork. Every other IOException is first logged through the converter and then
        // reported as Unknown.
        when (e) {
            is SocketTimeoutException -> resume(NetworkResult.Failure(NetworkError.Timeout()))
            is UnknownHostException, is ConnectException -> resume(NetworkResult.Failure(NetworkError.NoNetwork()))
            else -> {
                converter.logError(e)
                resume(NetworkResult.Failure(NetworkError.Unknown()))
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // This path has no isCancelled check; kotlinx.coroutines ignores a resume on a
        // continuation that is already cancelled.
        resume(NetworkCallAdapter.convertResponse(converter, response, responseType))
    }

    private fun resume(result: NetworkResult<*>) {
        continuation.resume(result)
    }

}
