/*
 * Adapts an OkHttpClient to Apollo: one extension makes a builder send both HTTP and WebSocket
 * traffic through that client, and the other copies Apollo header pairs into OkHttp Headers.
 */
package apollo2

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.applyOkHttpClient(
    okHttpClient: OkHttpClient
): ApolloClient.Builder = apply {
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
}

fun List<HttpHeader>.toHeaders(): Headers {
    val builder = Headers.Builder()
    // Headers.Builder.add keeps repeated names, so duplicate headers all survive in list order.
    this.forEach { header -> builder.add(header.name, header.value) }
    return builder.build()
}
