/*
 * Replaces OkHttp's own transport. The request's URL, method, headers and body are copied into a
 * NetworkRequest, which runs synchronously on the NetworkService, and a Response is built from the
 * returned code, headers and body. chain.proceed is never called, so no later interceptor and no
 * OkHttp connection sees the request.
 */
package com.pelvinex.mobileEnablement.displayCard.ad

import com.pelvinex.mobileEnablement.displayCard.x.NetworkRequest
import com.pelvinex.mobileEnablement.displayCard.x.NetworkService
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Routes OkHttp requests through a [NetworkService] and turns its result back into an OkHttp [Response].
 */
class NetworkInterceptor(private val delegate: NetworkService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val networkRequest = NetworkRequest(
                request.url().toString(),
                request.method(),
                HttpClientFactory.toHeaders(request.headers()),
                HttpClientFactory.readRequestBody(request)
        )

        val networkReponse = delegate.execute(networkRequest)
        // Protocol and message do not come from the service result: the protocol is fixed at
        // HTTP_2 and the message is left empty. MediaType.parse returns null for a malformed body
        // type, which leaves the body without a content type.
        return Response.Builder()
                .body(ResponseBody.create(MediaType.parse(networkReponse.body.type), networkReponse.body.body))
                .request(request)
                .protocol(Protocol.HTTP_2)
                .headers(HttpClientFactory.toOkHttpHeaders(networkReponse.headers))
                .message("")
                .code(networkReponse.code)
                .build()

    }
}
