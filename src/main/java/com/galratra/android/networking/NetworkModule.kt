/*
 * Provider methods that build the app's network objects, each taking the results of earlier ones:
 * an OkHttp client, an OkHttpStack over it, a Volley Network over that, and two started
 * RequestQueues that share the network but differ in cache. Above these sit ADPNetworkManager,
 * which takes the client and both queues, and the connectivity manager. The client must exist
 * before the stack, and the network before either queue.
 */
package com.galratra.android.networking

import android.app.Application
import app.client.ClientProvider
import app.network.OkHttpStack
import app.security.prefs.SplitSharedPreferences
import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.galratra.android.networking.volley.DiskBasedEncryptedCache
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import java.io.File
import java.net.CookieHandler
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The app's HTTP stack: one OkHttp client (cookies through the process cookie handler, the app's
 * user agent), Volley over it with two queues (responses cached on disk, and sensitive ones not
 * cached), the network manager on top, and the connectivity watcher.
 */
class NetworkModule {
    /**
     * Cookies go through the process CookieHandler, connecting waits up to 30 seconds and reading
     * up to 60.
     */
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(ProcessCookieJar())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            val agent = GalraTraApplication.userAgent?.toString()
            // A User-Agent set by the caller is kept, and the app's agent is added only when the
            // request has none and the application has one.
            if (agent != null && request.header("User-Agent") == null) {
                chain.proceed(request.newBuilder().header("User-Agent", agent).build())
            } else {
                chain.proceed(request)
            }
        }
        .build()

    /**
     * Returns the client it is given unchanged and ignores its second argument.
     */
    fun provideClientProvider(): ClientProvider = ClientProvider { client, _ -> client }

    fun provideOkHttpStack(client: OkHttpClient, clientProvider: ClientProvider): OkHttpStack =
        OkHttpStack(client, clientProvider)

    fun provideHttpStack(stack: OkHttpStack): Network = BasicNetwork(stack)

    /**
     * The unencrypted disk cache, kept in a "volley" folder under the app's cache directory.
     */
    fun provideCache(application: Application): Cache = DiskBasedCache(File(application.cacheDir, "volley"))

    /**
     * The encrypted cache, which stores nothing until it is configured with a directory and key.
     */
    fun provideSettings(): Cache = DiskBasedEncryptedCache()

    /**
     * start() runs the queue's dispatchers, so requests added to the returned queue are handled at
     * once.
     */
    fun provideRequestQueue(cache: Cache, network: Network): RequestQueue = RequestQueue(cache, network).apply { start() }

    fun provideNetworkRequestQueue(settings: Cache, network: Network): RequestQueue =
        RequestQueue(settings, network).apply { start() }

    fun provideApiService(
        application: Application,
        okHttpClient: OkHttpClient,
        requestQueue: RequestQueue,
        secondaryRequestQueue: RequestQueue,
        analytics: AnalyticsManager,
        store: SplitSharedPreferences,
        xsrfToken: String
    ): ADPNetworkManager =
        ADPNetworkManager(application, okHttpClient, requestQueue, secondaryRequestQueue, analytics, store, xsrfToken)

    fun provideNetworkConnectivityManager(application: Application): NetworkConnectivityManager =
        NetworkConnectivityManager(application)

    /** OkHttp's cookies kept in the process's java.net cookie handler, which the app sets up. */
    private class ProcessCookieJar : CookieJar {
        // Cookies are handed to the default handler as Set-Cookie header strings, and with no
        // default handler they are dropped.
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val handler = CookieHandler.getDefault() ?: return
            handler.put(url.toUri(), mapOf("Set-Cookie" to cookies.map { it.toString() }))
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val handler = CookieHandler.getDefault() ?: return emptyList()
            // Only the handler's Cookie headers are read, each split on ";" and parsed for this
            // url; a piece that OkHttp cannot parse is skipped, so "a=1; b=2" gives cookies a and
            // b.
            val headers = handler.get(url.toUri(), emptyMap())
            return headers.filterKeys { it.equals("Cookie", ignoreCase = true) }.values.flatten()
                .flatMap { it.split(";") }
                .mapNotNull { Cookie.parse(url, it.trim()) }
        }
    }
}
