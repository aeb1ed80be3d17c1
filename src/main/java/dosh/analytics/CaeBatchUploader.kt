/*
 * Posts a CAE batch as JSON to a fixed URL and reports the outcome as a CAERequestResult. The work
 * sits inside a lazy RxJava Single, so nothing is serialized or sent until subscription, and the
 * blocking call runs on the subscriber's scheduler. Any error thrown along the way becomes
 * RetrievableError.
 */
package dosh.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import dosh.cae.dto.CAEBatch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Single
import rx.functions.Func1

class CaeBatchUploader(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val url: String
) {

    fun postBatch(caeBatch: CAEBatch) =
        Single
            .fromCallable<CAERequestResult> {
                val jsonString = gson.toJson(caeBatch)
                val requestBody =
                    jsonString.toRequestBody(JSON_MEDIA_TYPE)

                val call = okHttpClient.newCall(
                    Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build()
                )
                val response: okhttp3.Response = FirebasePerfOkHttpClient.execute(call)

                val responseCode = response.code
                // The response is closed as soon as its code is read, and its body is never used.
                response.close()
                // 429 must stay above the 400..499 range, or it would match there and become
                // non-retryable. For example, 204 gives Success, 404 gives NonRetrievableError and
                // 503 gives RetrievableError.
                when (responseCode) {
                    in 200..299 -> CAERequestResult.Success
                    429 -> CAERequestResult.RetrievableError // Too many requests, retry in a bit
                    in 400..499 -> CAERequestResult.NonRetrievableError(RuntimeException("${response
                        .code} error"))
                    else -> CAERequestResult.RetrievableError
                }
            }
            .onErrorReturn(RetrievableErrorMapper)!! // return retrievable error on any error.

    companion object {
        private val JSON_MEDIA_TYPE =
            "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    private object RetrievableErrorMapper : Func1<Throwable, CAERequestResult> {
        override fun call(e: Throwable): CAERequestResult {
            return CAERequestResult.RetrievableError
        }
    }
}
