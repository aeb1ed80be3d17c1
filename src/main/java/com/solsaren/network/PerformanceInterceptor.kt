/*
 * OkHttp interceptor that reports request timing events to a performance inspector. It reads the
 * operation-name header from each request and registers a sent event before passing the request
 * down the chain. It registers a received event once the response returns. Feed-specific events
 * replace the generic ones when the operation is the content feed screen query.
 */
package com.solsaren.network

import dosh.core.performance.PerformanceEvent
import dosh.core.performance.PerformanceInspector
import okhttp3.Interceptor
import okhttp3.Response

class PerformanceInterceptor(private val inspector: PerformanceInspector): Interceptor {
    companion object {
        const val HEADER = "X-APOLLO-OPERATION-NAME"
        private const val FEED_SCREEN_QUERY = "GetContentFeedScreen"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val operationName = request.headers[HEADER]

        if (operationName == FEED_SCREEN_QUERY) {
            inspector.register(PerformanceEvent.FeedNetworkRequestSent)
        } else {
            inspector.register(PerformanceEvent.NetworkRequestSent)
        }

        val response = chain.proceed(request)

        if (operationName == FEED_SCREEN_QUERY) {
            // Received events carry the request headers, not the response headers.
            inspector.register(PerformanceEvent.FeedNetworkRequestReceived(request.headers.toList()))
        } else {
            inspector.register(PerformanceEvent.NetworkRequestReceived(request.headers.toList()))
        }
        return response
    }
}
