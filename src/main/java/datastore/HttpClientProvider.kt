/*
 * Keeps a single OkHttpClient that retries on connection failure, built on the first getClient
 * call and returned again on every later call.
 */
package datastore

import okhttp3.OkHttpClient

/** OkHttpClient factory/container */
object HttpClientProvider {

    private object HttpClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient = OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .build()
    }

    private val client: Lazy<OkHttpClient> = lazy(HttpClientFactory)

    /** Get OkHttpClient instance for provider */
    fun getClient() : OkHttpClient {
        return client.value
    }

}
