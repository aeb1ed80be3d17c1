/*
 * Sends the app's HTTP traffic through two stacks: Volley request queues and a shared
 * OkHttpClient. The Volley side has a plain cache queue and an encrypted queue whose cache is the
 * encrypted disk cache. Most public methods fix a tag, method, headers, priority and cache flag,
 * then hand off to one of four kinds of helper: the callback executeRestRequest, the suspending
 * executeRequest, the blocking executeSynchronousRequest, or an OkHttp helper. Tags tie requests
 * to cancellation: a companion-wide set records tags for cancelAllRequests, and
 * cancelRequestsByTag matches a tag on both queues and among OkHttp's queued and running calls. In
 * this class the encrypted queue is started only by initializeEncryptedCache, after its cache is
 * configured.
 */
package com.galratra.android.networking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceResponse
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.bridge.NetworkFace
import com.galratra.android.GalraTraApplication
import com.galratra.android.SessionConstants
import com.galratra.android.EndpointConfig
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.maffmanager.MaffResponse
import com.galratra.android.models.RESTRequest
import com.galratra.android.models.RESTResponse
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.tokenauth.TokenAuth
import app.network.RestVolleyRequest
import com.galratra.android.networking.volley.DiskBasedEncryptedCache
import app.network.RedboxResourceRequest
import com.galratra.android.sso.ServerSessionResponse
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonSyntaxException
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.AppOrigin
import app.util2.GsonConfig
import app.util2.UriEncoder
import app.util2.isJson
import app.util2.getFileExtensionForMime
import app.util2.copyStreamToFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request as OkRequest
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import okio.buffer
import okio.sink
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * This class is utilized to execute the requests made from the application.
 */
class ADPNetworkManager(
    private val context: Context,
    okHttpClient: OkHttpClient,
    private val requestQueueCache: RequestQueue,
    private val requestQueueEncrypted: RequestQueue,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferencesManager: SplitSharedPreferences,
    private val xsrfToken: String
) : CoroutineScope, NetworkFace {
    /**
     * Exposed publicly. fetchSsoRedirectLocation and executeOkHttpCallAsync derive per-call
     * clients from it with newBuilder, which keeps this client's cookie jar, dispatcher and
     * connection pool. Cookies saved through those derived clients therefore land in this client's
     * jar, and their calls can be cancelled through this client's dispatcher.
     */
    val okHttpClient: OkHttpClient = okHttpClient

    /**
     * activeRequestTags lives in the companion, so building a second instance re-adds the same
     * tags without duplicates, since it is a set. Each construction also empties the cache queue's
     * stored responses.
     */
    init {
        for (tag in REQUEST_TAGS) {
            activeRequestTags.add(tag)
        }
        requestQueueCache.cache.clear()
    }

    /**
     * A getter, so each access builds a fresh context. launch in executeUploadRequest uses it, and
     * its blocks run on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()


    // private functions
    private fun extractErrorMessage(volleyError: VolleyError?) =
        if (volleyError?.message == null) {
            // Used only by executeRequest. When the error has no message, the text comes from the
            // raw error response bytes, decoded with the platform default charset. A missing
            // network response becomes an empty byte array here, not an exception.
            var errorMessage = "An unknown error occurred"
            try {
                val data = volleyError?.networkResponse?.data ?: byteArrayOf()
                errorMessage = String(data)
            } catch (e: UnsupportedEncodingException) {
                AppLog.logger.errorWithThrowable(TAG, "Unexpected error occurred: ", e)
            } catch (e: NullPointerException) {
                AppLog.logger.errorWithThrowable(TAG, "Unexpected error occurred: ", e)
            }
            errorMessage
        } else {
            ""
        }

    /**
     * Rewrites request.body in place before the plugin call is built. The matches come from the
     * body as it was on entry, and each replace rewrites every copy of that tag, so a path that
     * appears twice is fully encoded by the first pass. For example,
     * {"f":"<mobilefilepath>a.png</mobilefilepath>"} becomes {"f":"<data URI for a.png>"}. The
     * pattern has no dot-all flag, so a tag whose path spans a line break is left untouched.
     */
    @Throws(FileNotFoundException::class)
    private fun resolveMobileFilePaths(request: RESTRequest) {
        for (result in Regex(MOBILE_FILE_PATH_REGEX).findAll(request.body)) {
            val (mpath) = result.destructured
            val dataUri = UriEncoder.toDataUri(context, mpath)

            // Replace the file path tag with the file's data URI
            val updatedBody = request.body.replace("<mobilefilepath>$mpath</mobilefilepath>", dataUri)
            request.body = updatedBody
        }
    }

    /**
     * Parses a Cookie header value into the process-wide default cookie store instead of sending
     * it as a header. It requires the default CookieHandler to be a CookieManager, because the
     * cast throws otherwise. Each ';'-separated piece is split on '=': "a=1; b = 2; c" adds a=1,
     * b=2 and c with an empty value, and "a=1=2" keeps only "1" as the value. An empty piece, as
     * in "a=1;;b=2", leaves an empty split list, so split[0] throws, the catch ends the loop and b
     * is never stored.
     */
    private fun addCookiesFromHeader(_urlString: String, cookieString: String) {
        try {
            val cookieManager = CookieHandler.getDefault() as CookieManager

            val cookieStore = cookieManager.cookieStore
            // Spaces become %20 so URI.create accepts the text. The host of the result is then
            // used as each cookie's domain, with path / and the secure flag set.
            val urlString = _urlString.trim().replace(" ", "%20")
            val cookieUri: URI = URI.create(urlString)

            val cookies: List<String> = cookieString.split(";")
            cookies.forEach {
                val trimmed = it.trim()
                val split: List<String> = trimmed.split(Regex("=")).dropLastWhile { it.isEmpty() }
                val name = split[0].trim()
                val value = if (split.size > 1) split[1].trim() else ""

                AppLog.logger.debug(TAG, "Cookie - URl: [$cookieUri], [name: $name]")
                // Session cookie names and the XSRF cookie are skipped, so a caller's Cookie
                // header cannot replace the values the app manages itself.
                if (name !in SessionConstants.SESSION_NAMES && name != XSRF_TOKEN_COOKIE_NAME) {
                    AppLog.logger.debug(TAG, "Adding cookie to store with name: $name")
                    val cookie = HttpCookie(name, value).apply {
                        this.domain = cookieUri.host
                        this.path = "/"
                        this.secure = true
                    }

                    cookieStore.add(cookieUri, cookie)
                }
            }
        } catch (e: URISyntaxException) {
            AppLog.logger.errorWithThrowable(TAG, "Can't convert URL to URI: $_urlString", e)
        } catch (e: IndexOutOfBoundsException) {
            AppLog.logger.errorWithThrowable(TAG, "Error parsing custom cookie value", e)
        }
    }

    /**
     * Detects a certificate path failure by finding that class name in the cause's string form;
     * every other failure is ignored here. It reports the URL's host, or a fixed label when the
     * URL does not parse.
     */
    private fun reportCertificateError(urlString: String, volleyError: VolleyError) {
        if (volleyError.cause.toString().contains("CertPathValidatorException")) {
            try {
                val uri = URI(urlString)
                analyticsManager.trackCertPathError(uri.host, -999L)
            } catch (ex: URISyntaxException) {
                AppLog.logger.logCrash(TAG, ex)
                analyticsManager.trackCertPathError("URI parse error", -999L)
            }
        }
    }

    /**
     * Blocking GET with redirects turned off, so the redirect target can be read instead of
     * followed; it must run off the main thread. The XSRF token is sent both as the X-XSRF-TOKEN
     * header and as an XSRF-TOKEN cookie for this URL. Only a 302 yields its Location header,
     * which may itself be null; 301, 303, 307 and every other status return null. use closes the
     * response before the method returns.
     */
    fun fetchSsoRedirectLocation(urlString: String, xsrfToken: String): String? {
        val url = urlString.toHttpUrl()
        //create the okhttp request
        val okHttpRequest = OkRequest.Builder()
            .url(url)
        okHttpRequest.header(X_XSRF_TOKEN, xsrfToken)
        okHttpRequest.header(HTTP_ORIGIN, AppOrigin.NATIVE.toString())

        val cookie = Cookie.Builder().domain(url.host).name(XSRF_TOKEN_COOKIE_NAME).value(xsrfToken).build()
        val ssoOkHttpClient = okHttpClient.newBuilder().followRedirects(false).build()
        // The derived client shares the parent's cookie jar, so this cookie is saved in the jar
        // that every other call on okHttpClient loads from.
        ssoOkHttpClient.cookieJar.saveFromResponse(url, listOf(cookie))
        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        FirebasePerfOkHttpClient.execute(
            ssoOkHttpClient.newCall(okHttpRequest.build())
        ).use {
            return if (it.code == 302) {
                it.header("Location")
            } else {
                AppLog.logger.warning(TAG, "Outbound SSO call did not respond with a 302!")
                return null
            }
        }
    }

    /**
     * doServerSession - Makes a request to the server session url.
     * @param url - REST endpoint to call
     * @param requestHandler - handles success or error
     */
    fun doServerSessionCall(
        url: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(TAG, "doServerSessionCall() url = $url")

        // GET on the cache queue at immediate priority with caching off, so a stored session
        // response is never reused. The login-page check keeps its default of on.
        executeRestRequest(
            url,
            requestQueueCache,
            requestHandler,
            "TAG_doServerSessionCall",
            Request.Method.GET,
            null, null,
            Request.Priority.IMMEDIATE,
            false
        )
    } // end doServerSessionCall

    /**
     * Callback form of the Volley path: it builds a RestVolleyRequest, sets its flags, adds it to
     * the given queue and returns at once. The success callback receives the response body. The
     * error callback receives the error's message; without one, it gets the error response bytes
     * as text, or the fixed unknown-error text when there is no network response. A caller's
     * header map is sent as is and gains the HttpOrigin entry in place, so reusing the map carries
     * that entry into later calls.
     */
    fun executeRestRequest(
        url: String,
        requestQueue: RequestQueue,
        requestHandler: ResponseCallback<String, String>,
        tag: String = "genericRequest",
        methodCode: Int = Request.Method.GET,
        headers: MutableMap<String, String>? = null,
        body: String? = null,
        requestPriority: Request.Priority = Request.Priority.NORMAL,
        shouldUseCacheIfAvailable: Boolean = true,
        checkForLoginPage: Boolean = true
    ) {
        AppLog.logger.debug(TAG, "executeRestRequest() url = $url")
        val requestHeaders: MutableMap<String, String> = headers ?: HashMap()

        // Add origin header
        requestHeaders[HTTP_ORIGIN] = AppOrigin.NATIVE.toString()

        val request = RestVolleyRequest(
            methodCode,
            url,
            requestHeaders,
            body,
            { response ->
                AppLog.logger.debug(TAG, "Rest response for url = $url")
                requestHandler.success(response.body)
            },
            { error ->
                reportCertificateError(url, error)
                // Unlike extractErrorMessage, a missing network response keeps the fixed fallback
                // text here: reading data from the null response throws, and the catch skips the
                // assignment.
                val message = error.message ?: run {
                    var errorMessage = "An unknown error occurred"
                    try {
                        errorMessage = String(error.networkResponse.data)
                    } catch (e: UnsupportedEncodingException) {
                        AppLog.logger.errorWithThrowable(TAG, "Unexpected error occurred: ", e)
                    } catch (e: NullPointerException) {
                        AppLog.logger.errorWithThrowable(TAG, "Unexpected error occurred: ", e)
                    }
                    errorMessage
                }

                AppLog.logger.errorWithThrowable(
                    TAG,
                    "!Rest response ERROR for url = $url with message : $message",
                    error
                )
                requestHandler.error(message)
            }
        )
        // Priority, cache flag, login-page check and tag are all set before add, because the queue
        // may start dispatching the request as soon as it is added.
        request.setPriority(requestPriority)
        request.setShouldCache(shouldUseCacheIfAvailable)
        request.setCheckLoginPage(checkForLoginPage)
        request.setTag(tag)
        // Tags sockets opened by the current thread for traffic accounting. The value is a fixed
        // constant shared by every send in this class.
        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        requestQueue.add(request)
    }

    /**
     * doDeleteCacheRequest
     * @param journeyUrl - REST endpoint to call
     * @param requestHandler - handles success or error
     */
    fun executeDeleteCacheRequest(
        journeyUrl: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(TAG, "executeDeleteCacheRequest() url = $journeyUrl")
        // Sent on the encrypted queue under the journey tag, so cancelJourneyRequests cancels it
        // along with executeJourneyRequest calls. Caching keeps its default of on.
        executeRestRequest(
            journeyUrl, requestQueueEncrypted, requestHandler, tag = "journeyVolleyRequests",
            methodCode = Request.Method.DELETE
        )
    }

    fun executeWebViewClientRequest(
        url: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        // Plain GET on the cache queue with caching allowed; only its tag differs from
        // executeRestRequest's defaults.
        executeRestRequest(
            url, requestQueueCache, requestHandler, tag = "webViewClientVolleyRequests",
        )
    }

    fun executeDownloadManagerResourceRequest(
        url: String,
        requestHandler: ResponseCallback<String, String>,
        shouldUseCacheIfAvailable: Boolean = true,
        isThisStaticURLFromRequest: Boolean = true,
    ) {
        AppLog.logger.debug(TAG, "executeDownloadManagerResourceRequest() url = $url")

        // Fetches a resource at low priority on the cache queue. It hands the bytes to the
        // callback as text read through bufferedReader, which decodes UTF-8. The error callback
        // gets the message's string form, so a null message arrives as the text "null". The tag
        // matches the one cancelDownloadManagerRequests cancels.
        val request = RedboxResourceRequest(Request.Method.GET, url,
            { retrievedResponse ->
                val mockResponse =
                    retrievedResponse.data.bufferedReader().readText()
                requestHandler.success(mockResponse)
            },
            {
                requestHandler.error(it.message.toString())
            }, Request.Priority.LOW)
        request.setShouldCache(shouldUseCacheIfAvailable)

        // Remove the response ETag for static URLs
        if (isThisStaticURLFromRequest) {
            AppLog.logger.debug(
                TAG,
                "removing the response ETag $url"
            )
            request.setLongTermCache(true)
        }
        request.setTag("downloadManagerRequests")
        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        requestQueueCache.add(request)
    }

    fun executeDownloadRequest(
        url: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        // Takes every default: caching allowed and treated as a static URL, so the long-term cache
        // flag is set on every call.
        executeDownloadManagerResourceRequest(url, requestHandler)
    }

    /**
     * executeOkHttpCall
     * Executes the call synchronously with okhttp.
     * @param _url
     */
    fun executeOkHttpCall(
        _url: String,
        headers: Map<String, String>?,
        method: String,
        body: RequestBody,
        timeout: Long
    ): Response {
        // Blocking call that returns the open Response; the caller must close it. Caller headers
        // are set with header(), which replaces earlier values of the same name, and HttpOrigin is
        // written last, so a caller-supplied HttpOrigin is overwritten. body is non-null and
        // OkHttp's method() rejects a body for GET or HEAD, so those methods throw
        // IllegalArgumentException here.
        val okHttpRequest = OkRequest.Builder()
            .url(_url)
            .method(method, body)

        headers?.forEach {
            okHttpRequest.header(it.key, it.value)
        }
        okHttpRequest.header(HTTP_ORIGIN, AppOrigin.NATIVE.toString())


        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        return FirebasePerfOkHttpClient.execute(
            okHttpClient.newCall(okHttpRequest.build())
        )
    }

    /**
     * doImageRequest
     * @param imageUrl - REST endpoint to call
     * @param requestHandler - handles success or error
     */
    fun executeImageRequest(
        imageUrl: String,
        requestHandler: BitmapCallback
    ) {
        AppLog.logger.debug(TAG, "executeImageRequest() url = $imageUrl")
        // A maximum width and height of 0 make Volley keep the decoded bitmap at full size, so the
        // scale type has no effect. No tag is set, so none of the tag-based cancel methods reach
        // this request.
        val imageRequest = ImageRequest(
            imageUrl,
            { bitmap -> requestHandler.onBitmapLoaded(bitmap) }, 0, 0,
            ImageView.ScaleType.CENTER_INSIDE,
            null,
            {
                requestHandler.error(it.message)
            }
        )

        requestQueueCache.add(imageRequest)
    } // end doImageRequest

    /**
     * Suspends until the encrypted queue answers. Until that queue is started, a request added to
     * it waits there. Any failure arrives as the exception thrown from executeRequest at the
     * suspension point.
     */
    suspend fun executeJourneyRequest(url: String): RESTResponse {
        AppLog.logger.debug(TAG, "executeJourneyRequest() url = $url")

        return executeRequest(
            url,
            requestQueueEncrypted,
            tag = "journeyVolleyRequests"
        )
    }

    /**
     * executeNetworkLogout
     *
     * Executes the logout request
     *
     * @param url - destination endpoint
     * @param requestHandler - handles success or error
     */
    fun executeNetworkLogout(url: String, requestHandler: ResponseCallback<String, String>) {
        AppLog.logger.debug(TAG, "executeNetworkLogout() url = $url")
        // GET on the cache queue at immediate priority with the login-page check flag turned off.
        // Caching keeps its default of on.
        executeRestRequest(
            url,
            requestQueueCache,
            requestHandler,
            requestPriority = Request.Priority.IMMEDIATE,
            checkForLoginPage = false
        )
    }


    @Suppress("LoopWithTooManyJumpStatements")
    @Throws(ADPNetworkException::class)
    fun executeNetworkRefreshRequest(refreshUrl: String): Response {
        // Blocking OkHttp GET that retries on IOException. With a limit of 3: attempt 1 fails and
        // sleeps 1 s, attempt 2 fails and sleeps 1 s, and attempt 3 fails and throws, so there are
        // at most three calls and two pauses. The other three exception types fail at once with no
        // retry. The sleep blocks the calling thread, so this must run off the main thread. The
        // header map is built once and reused; the first attempt adds HttpOrigin to it in place.
        AppLog.logger.debug(TAG, "executeNetworkRefreshRequest() url = $refreshUrl")
        val headers: MutableMap<String, String> = HashMap()
        headers[HEADER_ADP_IGNORE_REDIRECTS] = HEADER_TRUE
        var retryCount = 0

        do {
            try {
                return executeSynchronousRequestWithOkHttp(
                    refreshUrl,
                    "genericRequest",
                    headers,
                    "GET",
                    null,
                    NETWORK_REFRESH_TIMEOUT
                )
            } catch (e: ExecutionException) {
                throw ADPNetworkException(
                    "ExecutionException thrown in executeNetworkRefreshRequest()!",
                    e
                )
            } catch (ie: InterruptedException) {
                throw ADPNetworkException(
                    "InterruptedException thrown in executeNetworkRefreshRequest()!",
                    ie
                )
            } catch (e: TimeoutException) {
                throw ADPNetworkException(
                    "TimeoutException thrown in executeNetworkRefreshRequest()!",
                    e
                )
            } catch (e: IOException) {
                retryCount++
                AppLog.logger.debug(
                    TAG,
                    "IOException caught in NetworkRefreshRequest, retryCount: $retryCount"
                )

                if (retryCount >= MAX_NETWORK_REFRESH_RETRIES) {
                    AppLog.logger.debug(TAG, "IOException")
                    throw ADPNetworkException(
                        "IOException thrown in executeNetworkRefreshRequest()!",
                        e
                    )
                }

                Thread.sleep(MILLIS_BETWEEN_REFRESH_RETRIES)
            }
        } while (true)
    }

    /**
     * Suspending JSON POST at immediate priority with caching off. It uses the journey tag but the
     * cache queue, so cancelJourneyRequests, which only searches the encrypted queue, does not
     * reach it. cancelAllRequests and cancelRequestsByTag do reach it, because they search both
     * queues. When the caller passes a header map, that map gains the four fixed entries in place.
     */
    suspend fun executePunchSyncRequest(
        url: String,
        body: String,
        headers: MutableMap<String, String>?
    ): RESTResponse {
        AppLog.logger.debug(TAG, "executePunchSyncRequest() url = $url")
        val requestHeaders: MutableMap<String, String> = headers ?: HashMap()

        // Add content type JSON header
        requestHeaders["Content-Type"] = "application/json"

        // Add origin header
        requestHeaders[HTTP_ORIGIN] = AppOrigin.NATIVE.toString()

        // Add headers for PunchSync
        requestHeaders["consumerappoid"] = "YOUR_CONSUMER_APP_OID"
        requestHeaders["consumeraoid"] = "YOUR_CONSUMER_APP_OID"

        return executeRequest(
            url,
            requestQueueCache,
            tag = "journeyVolleyRequests",
            Request.Method.POST,
            requestHeaders,
            body,
            Request.Priority.IMMEDIATE,
            shouldUseCacheIfAvailable = false
        )
    }

    /**
     * doPushRegistrationRequest
     *
     * Sends an HTTP request to register for push messaging for the application
     *
     * @param url - destination point
     * @param operation - POST, PUT, DELETE
     * @param body - optional JSON object
     * @param requestHandler - handles success or error of the HTTP request
     */
    fun executePushRegistrationRequest(
        url: String,
        operation: String,
        body: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(TAG, "executePushRegistrationRequest() url = $url")

        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        // The operation name is upper-cased before mapping. A name other than GET, PUT, POST,
        // PATCH or DELETE maps to -2, which is passed to Volley unchanged.
        val methodCode: Int = methodCode(operation)

        executeRestRequest(
            url, requestQueueCache, requestHandler, methodCode = methodCode,
            headers = headers, body = body, shouldUseCacheIfAvailable = false
        )
    }

    /**
     * Suspending form of executeRestRequest. The Volley callbacks resume the continuation with the
     * RESTResponse, or with a network exception that carries extractErrorMessage's text. It uses
     * suspendCoroutine, so cancelling the calling coroutine leaves the request in its queue;
     * cancelRequestsByTag with the same tag removes it. attachXsrfHeaders runs after the request
     * is built and before it is added.
     */
    suspend fun executeRequest(
        url: String,
        requestQueue: RequestQueue,
        tag: String = "genericRequest",
        methodCode: Int = Request.Method.GET,
        headers: MutableMap<String, String>? = null,
        body: String? = null,
        requestPriority: Request.Priority = Request.Priority.NORMAL,
        shouldUseCacheIfAvailable: Boolean = true,
        checkForLoginPage: Boolean = true
    ): RESTResponse = suspendCoroutine { continuation ->
        AppLog.logger.debug(TAG, "executeRequest() url = $url")
        val requestHeaders: MutableMap<String, String> = headers ?: HashMap()

        // Add origin header
        requestHeaders[HTTP_ORIGIN] = AppOrigin.NATIVE.toString()

        val request = RestVolleyRequest(
            methodCode,
            url,
            requestHeaders,
            body,
            { response -> continuation.resume(response) },
            { error ->
                val message = extractErrorMessage(error)

                AppLog.logger.error(
                    TAG,
                    "executeRequest - ERROR for url = $url with message : $message"
                )
                reportCertificateError(url, error)
                // The cause passed is null, so callers see only the message text, not the
                // VolleyError.
                continuation.resumeWithException(ADPNetworkException(message, null))
            }
        )
        request.setPriority(requestPriority)
        request.setShouldCache(shouldUseCacheIfAvailable)
        request.setCheckLoginPage(checkForLoginPage)
        attachXsrfHeaders(request)
        request.setTag(tag)

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        requestQueue.add(request)
    }

    /**
     * Asynchronous OkHttp call bridged to a coroutine. onFailure resumes with the IOException, and
     * onResponse resumes with the open Response whatever its status; the caller must close it. The
     * request always carries X-XSRF-TOKEN with the constructor's token plus an XSRF-TOKEN cookie
     * of the same value. When a header map is given, it gains HttpOrigin, and gains the two
     * consumer headers if consumerappoid is absent, all in place; with a null map none of these
     * are added.
     */
    suspend fun executeOkHttpCallAsync(
        _url: String,
        method: String,
        headers: MutableMap<String, String>?,
        cookies: Map<String, String>?,
        body: RequestBody?,
        followRedirects: Boolean,
        timeout: Int = 0
    ): Response = suspendCancellableCoroutine { continuation ->

        val xsrfCookieValue = xsrfToken
        val url = _url.toHttpUrl()

        val initialCookies: Map<String, String> = cookies ?: HashMap()
        // The cookies are copied into a new map, so the csrfToken entry added below never reaches
        // the caller's map.
        val cookieMap: MutableMap<String, String> = HashMap(initialCookies)

        // Add Origin header
        headers?.put(HTTP_ORIGIN, AppOrigin.NATIVE.toString())

        // Add the consumer headers when no consumerappoid is set
        if (headers != null && !headers.containsKey("consumerappoid")) {
            headers["consumerappoid"] = "YOUR_CONSUMER_APP_OID"
            headers["consumeraoid"] = "YOUR_CONSUMER_APP_OID"
        }

        //create the okhttp request
        val okHttpRequest = OkRequest.Builder().url(url)
        // Set before the caller's headers, and the loop skips any caller X-XSRF-TOKEN, so the
        // constructor token is the one sent.
        okHttpRequest.header(X_XSRF_TOKEN, xsrfCookieValue)

        //add any headers to the web request.
        headers?.run {
            for ((key, value) in this) {
                //don't need to add X-XSRF-TOKEN via header.
                if (key != X_XSRF_TOKEN) {
                    okHttpRequest.header(key, value)
                }
            }

            //copy the x-csrf-token header into the cookie collection used in the okhttp request
            for ((key, value) in this) {
                // The comparison ignores case, so X-CSRF-Token and x-csrf-token both become a
                // csrfToken cookie; with several spellings present, the last one iterated wins.
                if (key.compareTo("x-csrf-token", ignoreCase = true) == 0) {
                    cookieMap["csrfToken"] = value
                }
            }
        }

        okHttpRequest.method(method, body)

        //create a cookie object for the xsrf token
        val cookieList = mutableListOf<Cookie>()
        val cookie = Cookie.Builder().domain(url.host).name(XSRF_TOKEN_COOKIE_NAME).value(xsrfCookieValue).build()
        cookieList.add(cookie)

        // Every cookie is scoped to the request host, and the list is saved into the jar before
        // the call. They reach the request only through the jar's load for this URL.
        cookieMap.forEach { (key, value) ->
            cookieList.add(Cookie.Builder().domain(url.host).name(key).value(value).build())
        }

        //build a client that follows or doesn't follow redirects and set the timeout if needed.
        val syncOkHttpClient = okHttpClient.newBuilder()
            .followRedirects(followRedirects)
        if (timeout > 0)
            syncOkHttpClient.connectTimeout(5, TimeUnit.SECONDS)

        val c = syncOkHttpClient.build()

        //add the cookies to the okhttp client cookie jar.
        c.cookieJar.saveFromResponse(url, cookieList)

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        FirebasePerfOkHttpClient.enqueue(
            c.newCall(okHttpRequest.build()),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response)
                }
            }
        )
    }

    /**
     * doRestPluginRequest
     * Executes the plugin request via OkHttp.
     *
     * @param activity
     * @param request: The request object to execute via OkHttp
     */
    fun executeRestPluginRequest(
        activity: Activity, request: RESTRequest,
        base64encodeResponse: Boolean = true
    ): RESTResponse {
        // Blocking OkHttp call for a plugin's RESTRequest. The steps run in order: file-path tags
        // in the body become data URIs; a body is attached for every method except GET and HEAD; a
        // JSON content type may be added; and Cookie headers are diverted into the default cookie
        // store. The call carries the activity tag, which is also recorded in activeRequestTags,
        // so cancelActivityRequests and cancelAllRequests can stop it. Unlike the other helpers,
        // it sends HttpOrigin as WEB.
        resolveMobileFilePaths(request)
        val methodRequiresBody: Boolean = HttpMethod.permitsRequestBody(request.method)
        val requestBody: RequestBody? = if (methodRequiresBody) {
            // toRequestBody(null) gives the body no media type, so the Content-Type header, if
            // any, is the only type sent.
            request.body.toRequestBody(null)
        } else {
            null
        }

        val modifiedHeaders = request.headers.toMutableMap()

        // If content type hasn't been explicitly set, and the body is valid JSON, and method isn't GET
        // then automatically add JSON content type header
        if (!request.headers.containsKey(HEADER_CONTENT_TYPE) &&
            !request.headers.containsKey(HEADER_CONTENT_TYPE.lowercase()) &&
            isJson(request.body) &&
            request.method != "GET"
        ) {
            modifiedHeaders[HEADER_CONTENT_TYPE] = "application/json"
            // The new map is written back to request.headers, so the caller's request object keeps
            // the added entry and the returned RESTResponse echoes it.
            request.headers = modifiedHeaders
        }

        val myTag = getActivityTag(activity)

        activeRequestTags.add(myTag)

        // A malformed URL or a method and body that do not fit each other make the builder throw
        // IllegalArgumentException, which is wrapped and rethrown.
        val okHttpRequest = try {
            OkRequest.Builder().url(request.fullUrl)
                .method(request.method, requestBody)
                .tag(myTag)
                .addHeader(HTTP_ORIGIN, AppOrigin.WEB.toString())
        } catch (e: IllegalArgumentException) {
            AppLog.logger.debug(TAG, "OkHttp error: " + e.message)
            throw ADPNetworkException("IllegalArgumentException building http request", e)
        }


        // Headers go through addHeader, so a caller header named HttpOrigin is sent alongside the
        // WEB value instead of replacing it.
        for ((key, value) in request.headers) {
            if (key.lowercase() == HEADER_COOKIE) {
                addCookiesFromHeader(request.fullUrl, value)
            } else {
                okHttpRequest.addHeader(key, value)
            }
        }

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        val response: Response
        try {
            response = FirebasePerfOkHttpClient.execute(
                okHttpClient.newCall(okHttpRequest.build())
            )
        } catch (e: IOException) {
            AppLog.logger.debug(TAG, "OkHttp error: " + e.message)
            throw ADPNetworkException("IOException in OkHttp call", e)
        }

        // bytes() reads the whole body into memory, and the read can still fail after the status
        // has arrived. That is why timeouts, IO errors and OutOfMemoryError each have their own
        // catch here.
        val responseBody = try {
            if (base64encodeResponse) {
                Base64.encode(response.body?.bytes(), Base64.DEFAULT) ?: ByteArray(0)
            } else {
                response.body?.bytes() ?: ByteArray(0)
            }
        } catch (e: SocketTimeoutException) {
            AppLog.logger.logCrash(TAG, e)
            throw ADPNetworkException("Timeout making plugin request", e)
        } catch (e: IOException) {
            AppLog.logger.logCrash(TAG, e)
            throw ADPNetworkException("IO Exception plugin request", e)
        } catch (e: OutOfMemoryError) {
            AppLog.logger.logCrash(TAG, e)
            throw ADPNetworkException("Timeout making network request", Exception(e))
        }

        // Construct our RESTResponse
        return RESTResponse(
            response.code,
            flattenHeaders(response.headers.toMultimap()) as Map<String, String>,
            request.headers,
            responseBody,
            isBase64Encoded = base64encodeResponse
        )
    }

    @Throws(ADPNetworkException::class)
    fun executeStaticJourneyRequest(journeyUrl: String): RESTResponse {
        // Blocking GET on the cache queue with caching allowed. executeSynchronousRequest returns
        // an error status that has a response as a RESTResponse, so only failures without a
        // response reach these catches.
        AppLog.logger.debug(
            TAG,
            "static journey request url = $journeyUrl"
        )
        try {
            return executeSynchronousRequest(
                journeyUrl,
                requestQueueCache,
                tag = "journeyVolleyRequests"
            )
        } catch (e: ExecutionException) {
            throw ADPNetworkException(
                "ExecutionException thrown in executeNetworkRefreshRequest()!",
                e
            )
        } catch (ie: InterruptedException) {
            throw ADPNetworkException(
                "InterruptedException thrown in executeNetworkRefreshRequest()!",
                ie
            )
        } catch (e: TimeoutException) {
            throw ADPNetworkException(
                "TimeoutException thrown in executeNetworkRefreshRequest()!",
                e
            )
        }
    }

    override fun doChatRequest(
        url: String,
        headerFields: Map<String, String>,
        method: ADPChat.HTTPMethod,
        body: String
    ): ADPChat.NetworkRequestResult {
        // Blocking call made through the chat library's network bridge. FORCE_NETWORK makes OkHttp
        // skip its response cache. Caller headers are added after User-Agent and HttpOrigin with
        // addHeader, so a header of the same name is sent twice. A network failure becomes an
        // Error result, not an exception.
        AppLog.logger.debug(TAG, "doChatRequest() url = $url")

        val okHttpRequest = OkRequest.Builder()
            .url(url)
            .addHeader(USER_AGENT_HEADER, GalraTraApplication.userAgent.toString())
            .addHeader(HTTP_ORIGIN, AppOrigin.NATIVE.toString())
            .cacheControl(CacheControl.FORCE_NETWORK)

        headerFields.forEach { (key, value) ->
            okHttpRequest.addHeader(key, value)
        }

        // A when used as an expression over both chat methods, so a new enum value will not
        // compile until it gets a branch here.
        val requestBuilder = when (method) {
            ADPChat.HTTPMethod.GET -> okHttpRequest.get()
            ADPChat.HTTPMethod.POST -> {
                val requestBody = body.toRequestBody()
                okHttpRequest.post(requestBody)
            }
        }

        return try {
            TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
            val response = FirebasePerfOkHttpClient.execute(
                okHttpClient.newCall(requestBuilder.build())
            )

            // A 2xx result hands over the live body stream, so the response stays open until the
            // consumer closes that stream. Any other status reads the body as text for the Error
            // result, which closes it.
            when (response.code) {
                in 200..299 -> ADPChat.NetworkRequestResult.Success(response.body?.byteStream())
                else -> ADPChat.NetworkRequestResult.Error(
                    response.body?.string() ?: "Unknown Error!"
                )
            }
        } catch (ex: IOException) {
            AppLog.logger.errorWithThrowable(TAG, "Error thrown executing chat request!", ex)
            ADPChat.NetworkRequestResult.Error(ex)
        }
    }

    /**
     * Execute Synchronous Rest Request will make a REST request which is blocked from
     * proceeding until the request is retrieved.
     * @param url - String
     * @param headers - hashmap<k,v> of headers to put for the call
     * @return the RESTResponse of the call
     */
    @Suppress("LongParameterList")
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun executeSynchronousRequest(
        url: String,
        requestQueue: RequestQueue,
        tag: String = "genericRequest",
        headers: MutableMap<String, String>? = null,
        methodCode: Int = Request.Method.GET,
        body: String? = null,
        cacheEnabled: Boolean = true,
        requestPriority: Request.Priority = Request.Priority.NORMAL,
        timeout: Long = 60000L,
        checkForLoginPage: Boolean = true,
        retryPolicy: RetryPolicy? = null,
        addCookie: Boolean = false,
        longTermCache: Boolean = false,
    ): RESTResponse {
        // One RequestFuture serves as both listener and error listener. get() blocks with no time
        // limit, so this must not run on the thread the queue delivers results on, or it waits
        // forever. An error that carries a network response becomes an ordinary RESTResponse with
        // its status, headers and body, so a 404 or 500 returns here instead of throwing. Only
        // errors without a response, such as a failed connection, are logged and rethrown. The
        // caller's header map gains HttpOrigin in place.
        AppLog.logger.debug(
            TAG,
            "executeSynchronousRequest() url = $url with tag = $tag"
        )

        // setup a future using the callbacks
        val infuture = RequestFuture.newFuture<RESTResponse>()

        val volleyHeaders: MutableMap<String, String> = headers ?: HashMap()

        // Add origin header
        volleyHeaders[HTTP_ORIGIN] = AppOrigin.NATIVE.toString()

        val request = RestVolleyRequest(methodCode, url, volleyHeaders, body, infuture, infuture)
        request.setPriority(requestPriority)
        request.setShouldCache(cacheEnabled)
        request.setTag(tag)
        request.setCheckLoginPage(checkForLoginPage)

        // A null policy keeps whatever policy RestVolleyRequest sets itself.
        if(retryPolicy != null){
            request.setRetryPolicy(retryPolicy)
        }
        request.setLongTermCache(longTermCache)

        request.setAddCookie(addCookie)

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        requestQueue.add(request)

        try {
            return infuture.get()
        } catch (e: ExecutionException) {
            AppLog.logger.errorWithThrowable(TAG, "ExecutionException", e)
            val cause = e.cause
            if (cause is VolleyError) {
                reportCertificateError(url, cause)

                // Only VolleyError causes are inspected. Any other cause, or a VolleyError without
                // a response, falls through to the rethrow below.
                val networkResponse = cause.networkResponse
                if (networkResponse != null) {
                    val headers = networkResponse.headers ?: HashMap()
                    val statusCode = networkResponse.statusCode
                    val data = networkResponse.data
                    return RESTResponse(statusCode, headers, null, data)
                }
            }

            throw e
        } catch (ie: InterruptedException) {
            AppLog.logger.errorWithThrowable(
                TAG,
                "Exception in REST Request",
                ie
            )
            throw ie
        } catch (te: TimeoutException) {
            AppLog.logger.errorWithThrowable(
                TAG,
                "Timeout exception in REST Request",
                te
            )
            throw te
        }
    }

    /**
     * Execute Synchronous Rest Request will make a REST request which is blocked from
     * proceeding until the request is retrieved.
     * @param url - String
     * @param headers - hashmap<k,v> of headers to put for the call
     * @return the OkHttp response of the call
     */
    @Throws(ADPNetworkException::class)
    fun executeSynchronousRequestWithOkHttp(
        url: String,
        tag: String = "genericRequest",
        headers: MutableMap<String, String>? = null,
        method: String = "GET",
        body: String? = null,
        timeout: Long = 60000L
    ): Response {
        // Blocking OkHttp variant that returns the open Response, which the caller must close.
        // HttpOrigin is added only when a header map is passed, and that map is changed in place.
        // A body is attached only when one is given and the method is neither GET nor HEAD. When
        // body is null, isJson sees an empty string when it decides on the JSON content type.
        AppLog.logger.debug(
            TAG,
            "executeSynchronousRequestWithOkHttp() url = $url with tag = $tag"
        )

        // Add origin header
        headers?.put(HTTP_ORIGIN, AppOrigin.NATIVE.toString())

        val methodRequiresBody: Boolean = HttpMethod.permitsRequestBody(method)
        val requestBody: RequestBody? = if (methodRequiresBody && body != null) {
            body.toRequestBody(null)
        } else null

        val modifiedHeaders = headers?.toMutableMap() ?: HashMap()

        // If content type hasn't been explicitly set, and the body is valid JSON, and method isn't GET
        // then automatically add JSON content type header
        if (!modifiedHeaders.containsKey(HEADER_CONTENT_TYPE) &&
            !modifiedHeaders.containsKey(HEADER_CONTENT_TYPE.lowercase()) &&
            isJson(body ?: "") &&
            method != "GET"
        ) {
            modifiedHeaders[HEADER_CONTENT_TYPE] = "application/json"
        }

        // Recording the tag lets cancelAllRequests find this call, since OkHttp calls are
        // cancelled by matching request tags.
        activeRequestTags.add(tag)

        val okHttpRequest = try {
            OkRequest.Builder().url(url)
                .method(method, requestBody)
                .tag(tag)
        } catch (e: IllegalArgumentException) {
            AppLog.logger.debug(TAG, "OkHttp error: " + e.message)
            throw ADPNetworkException("IllegalArgumentException building http request", e)
        }

        modifiedHeaders.forEach {
            if (it.key.lowercase() == HEADER_COOKIE) {
                // A Cookie header, in any letter case, is stored in the default cookie store
                // instead of being sent, as in executeRestPluginRequest.
                addCookiesFromHeader(url, it.value)
            } else {
                okHttpRequest.addHeader(it.key, it.value)
            }
        }

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        try {
            return FirebasePerfOkHttpClient.execute(
                okHttpClient.newCall(okHttpRequest.build())
            )
        } catch (e: IOException) {
            AppLog.logger.debug(TAG, "OkHttp error: " + e.message)
            throw ADPNetworkException("IOException in OkHttp call", e)
        }
    }


    @Suppress("LongMethod")
    fun executeWebViewResourceRequest(
        url: String,
        httpMethod: String,
        requestHeaders: Map<String, String>,
        cacheDirectoryName: String?,
        shouldUseCacheIfAvailable: Boolean,
        isThisStaticURLFromRequest: Boolean,
        requestBody: String? = null
    ): WebResourceResponse {

        // Blocking fetch of a WebView resource through the cache queue. The future is waited on
        // for at most 30 seconds. Interruption, failure and timeout are only logged, and the
        // method then returns an empty text/plain response, so the WebView gets an answer instead
        // of an exception. The method name passes through methodCode, so an unknown name becomes
        // -2.
        AppLog.logger.debug(
            TAG,
            "executeWebViewResourceRequest() url = $url"
        )

        val future = RequestFuture.newFuture<WebResourceResponse>()
        val request =
            RedboxResourceRequest(methodCode(httpMethod), url, future, future)

        if (cacheDirectoryName != null) {
            // Requests served from a cache directory get a longer timeout of 30 seconds
            request.setCacheDirectoryName(cacheDirectoryName)
            // With multiplier 1 and one retry, DefaultRetryPolicy gives the first attempt 30000 ms
            // and the retry 30000 + 30000 × 1 = 60000 ms.
            request.setRetryPolicy(DefaultRetryPolicy(30000, 1, 1f))
        }
        request.setShouldCache(shouldUseCacheIfAvailable)
        // Caller headers are handed over whole before the request is queued.
        request.setHeaders(requestHeaders)
        // The body the page's script posted (PostInterceptJavascriptInterface), for POST and PUT
        request.setBody(requestBody)

        // Remove the response ETag for static URLs
        if (isThisStaticURLFromRequest) {
            AppLog.logger.debug(
                TAG,
                "isThisStaticURLFromRequest && !config.js - removing the response ETag $url"
            )
            request.setLongTermCache(true)
        }
        request.setTag("webViewClientVolleyRequests")
        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        requestQueueCache.add(request)

        try {
            return future.get(WEB_VIEW_RESPONSE_TIMEOUT, TimeUnit.SECONDS) as WebResourceResponse
        } catch (ie: InterruptedException) {
            AppLog.logger.error(TAG, "InterruptedException occured. ")

        } catch (ee: ExecutionException) {
            AppLog.logger.errorWithThrowable(TAG, "ExecutionException occured. ", ee)

        } catch (te: TimeoutException) {
            AppLog.logger.error(TAG, "TimeoutException occured. ")
        }

        // return plain text response for error/exception
        return WebResourceResponse(
            "text/plain",
            "UTF-8",
            null
        )
    }

    /**
     * Adds the constructor's token under both the cookie name and the header name, only when the
     * URL contains tokenauth; other URLs are left as they are. It writes into the map
     * request.headers returns, so it has to run before the request is added to a queue, as
     * executeRequest does.
     */
    fun attachXsrfHeaders(request: Request<RESTResponse>) {
        val url = request.url
        if (url.contains("tokenauth")) {
            val xsrf: String = xsrfToken
            // Put missing headers
            with(request.headers) {
                //add xsrf token
                put(XSRF_TOKEN_COOKIE_NAME, xsrf)
                put(X_XSRF_TOKEN, xsrf)
            }
        }
    }

    /**
     * Fetches the native configuration from the static server
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun fetchNativeConfig(appEndpoints: EndpointConfig): RESTResponse {
        // Blocking GET of a fixed JSON path appended to the static server URL, with caching off so
        // each call reaches the server. The tag is the one doServerSessionCall uses, so cancelling
        // that tag stops both.
        val staticServerUrl = appEndpoints.staticServerUrl
        AppLog.logger.debug(TAG, "Static server URL:  $staticServerUrl")
        val configUrl = staticServerUrl + "/app/main/assets/native-config.json"
        val headers: MutableMap<String, String> = HashMap()
        headers["consumerappoid"] = "YOUR_CONSUMER_APP_OID"
        return executeSynchronousRequest(
            configUrl,
            requestQueueCache,
            tag = "TAG_doServerSessionCall",
            headers,
            cacheEnabled = false
        )
    }

    /**
     * Blocking GET that returns the open Response, which the caller must read or close. Caller
     * headers are added with addHeader, and HttpOrigin is appended after them.
     */
    fun executeHeaderRequest(_url: String, headers: Map<String, String> = HashMap()): Response {
        val tokenRequest = OkRequest.Builder()
            .url(_url)
        for (header in headers) {
            tokenRequest.addHeader(header.key, header.value)
        }
        tokenRequest.addHeader(HTTP_ORIGIN, AppOrigin.NATIVE.toString())

        TrafficStats.setThreadStatsTag(ANALYTICS_TAG)
        return FirebasePerfOkHttpClient.execute(
            okHttpClient.newCall(tokenRequest.build())
        )
    }

    /**
     * Blocking JSON POST with caching off whose outcome is only logged. A non-200 status logs a
     * warning, and the three checked failures are logged and swallowed, so the caller gets no
     * result either way.
     */
    fun doCommunicationHubDeviceRegistration(url: String, postBody: String) {
        AppLog.logger.debug(
            TAG,
            "doCommunicationHubDeviceRegistration() url = $url"
        )
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["consumerappoid"] = "YOUR_CONSUMER_APP_OID"
        try {
            val response = executeSynchronousRequest(
                url,
                requestQueueCache,
                tag = "journeyVolleyRequests",
                headers,
                Request.Method.POST,
                postBody,
                cacheEnabled = false
            )
            if (response.status == 200) {
                AppLog.logger.debug(TAG, "Communication Hub Device Registration SUCCESS!")
            } else {
                AppLog.logger.warning(TAG, "Communication Hub Device Registration FAILURE!")
            }
        } catch (e: ExecutionException) {
            AppLog.logger.errorWithThrowable(TAG, "Communication Hub Device Registration failed!", e)
        } catch (e: InterruptedException) {
            AppLog.logger.errorWithThrowable(TAG, "Communication Hub Device Registration failed!", e)
        } catch (e: TimeoutException) {
            AppLog.logger.errorWithThrowable(TAG, "Communication Hub Device Registration failed!", e)
        }
    }

    fun fetchChatToken(_url: String, data: String?): String {
        AppLog.logger.debug(TAG, "doChatTokenRequest url = $_url")
        val headers: MutableMap<String, String> = HashMap()

        // Uses GET unless data holds non-whitespace text, in which case it POSTs data as JSON. The
        // token is read from the token field of the JSON body, and a missing field gives an empty
        // string. Error statuses come back from executeSynchronousRequest as responses, so an
        // error body is parsed the same way, and a body that is not a JSON object makes JSONObject
        // throw.
        return try {
            // By default, a GET request is a 0 for volley

            var methodCode = Request.Method.GET
            // If data exists, then we are using a POST method
            if (data?.isNotBlank() == true) {
                AppLog.logger.debug(
                    TAG,
                    "doChatTokenRequest has a body, using POST and sending body: $data"
                )
                methodCode = Request.Method.POST
                headers["Content-Type"] = "application/json"
            }
            val response = executeSynchronousRequest(
                _url,
                requestQueueCache,
                tag = "journeyVolleyRequests", headers, methodCode, data
            )
            val chatToken = JSONObject(response.body).optString("token")
            chatToken
        } catch (e: ExecutionException) {
            throw ADPNetworkException(
                "ExecutionException thrown in executeNetworkRefreshRequest()!",
                e
            )
        } catch (ie: InterruptedException) {
            throw ADPNetworkException(
                "InterruptedException thrown in executeNetworkRefreshRequest()!",
                ie
            )
        } catch (e: TimeoutException) {
            throw ADPNetworkException(
                "TimeoutException thrown in executeNetworkRefreshRequest()!",
                e
            )
        }
    }

    /**
     * Fetches the user auth data for the submitted user
     * @param fetchUserUrl the full URL to fetch user
     * @return the {@link UserResponse}; a non-200 status throws an ADPNetworkException
     */
    @Throws(ADPNetworkException::class)
    fun fetchUserAuth(fetchUserUrl: String): UserResponse {
        // Blocking GET at immediate priority with caching off. Any status other than 200 throws,
        // including the error statuses that executeSynchronousRequest returns as responses.
        // Otherwise Gson parses the body, and only its user field is copied onto a fresh
        // UserResponse.
        AppLog.logger.debug(TAG, "fetchUserAuthForUserID() url = $fetchUserUrl")
        val userResponse = UserResponse()

        return try {
            val response = executeSynchronousRequest(
                fetchUserUrl,
                requestQueueCache,
                tag = "fetchUserAuthForUserID",
                cacheEnabled = false,
                requestPriority = Request.Priority.IMMEDIATE,
                timeout = 20000L
            )

            if (response.status != 200) {
                throw ADPNetworkException("Non success status returned from fetchUser call, status: ", null)
            }

            userResponse.apply {
                user = GsonConfig.createGson().fromJson(response.body, UserResponse::class.java).user
            }
            userResponse
        } catch (e: ExecutionException) {
            throw ADPNetworkException(
                "ExecutionException thrown in fetchUserAuthForUserID()!",
                e
            )
        } catch (ie: InterruptedException) {
            throw ADPNetworkException(
                "InterruptedException thrown in fetchUserAuthForUserID()!",
                ie
            )
        } catch (e: TimeoutException) {
            throw ADPNetworkException(
                "TimeoutException thrown in fetchUserAuthForUserID()!",
                e
            )
        }
    }

    /**
     * Cancels, on both Volley queues and among OkHttp calls, every tag recorded in
     * activeRequestTags. It then cancels every call on the shared OkHttp dispatcher, tagged or
     * not. Volley requests with no tag, such as image requests, are not reached. Tags are only
     * ever added to the set, so it grows with each new activity class and each OkHttp tag used.
     */
    fun cancelAllRequests() {
        AppLog.logger.debug(TAG, "cancelAllRequests() ...")

        activeRequestTags.forEach {
            AppLog.logger.debug(
                TAG,
                "cancel request with tag = $it ..."
            )
            cancelRequestsByTag(it)
        }

        okHttpClient.dispatcher.cancelAll()
    }

    fun cancelDownloadManagerRequests() {
        // Only the cache queue is searched; in this class, download requests are only added there.
        requestQueueCache.cancelAll("downloadManagerRequests")
    }

    fun cancelJourneyRequests() {
        // Only the encrypted queue is searched. Journey-tagged requests sent on the cache queue,
        // such as punch sync, static journey, chat token, device registration and metadata calls,
        // keep running.
        requestQueueEncrypted.cancelAll("journeyVolleyRequests")
    }

    /**
     * A null tag returns before anything is cancelled. A non-null tag is cancelled on both Volley
     * queues and then compared with equals against the tag of each queued and running OkHttp call.
     * OkHttp calls built without a tag report null and are skipped.
     */
    fun cancelRequestsByTag(requestTagInput: String?) {
        requestTagInput?.let {
            // cancel all the volley requests with this tag
            requestQueueCache.cancelAll(it)
            requestQueueEncrypted.cancelAll(it)
        } ?: run {
            // nothing is cancelled for a null tag
            return
        }

        //Okhttp ignore null tags, so that null check is performed
        okHttpClient.dispatcher.queuedCalls().forEach { call ->
            call.request().tag()?.let {
                if(it == requestTagInput)
                    call.cancel()
            }
        }

        okHttpClient.dispatcher.runningCalls().forEach { call ->
            call.request().tag()?.let {
                if(it == requestTagInput)
                    call.cancel()
            }
        }
    }

    /**
     * cancelActivityRequests
     * Cancels the requests tagged for the given activity.
     */
    fun cancelActivityRequests(activity: Activity) {
        // The tag depends only on the activity's class, so every plugin call started from any
        // instance of that class is cancelled.
        val activityTag: String = getActivityTag(activity)

        AppLog.logger.debug(
            TAG,
            "Cancelling requests for tag = $activityTag"
        )
        cancelRequestsByTag(activityTag)
    }

    /* RESOURCE MANAGEMENT */
    /**
     * Runs sync call to get data with headers
     */
    @Throws(IOException::class)
    fun getShareFile(
        url: String,
        requestHeaders: HashMap<String, String>,
        intent: Intent
    ) {

        // Downloads a file into the share folder of the app cache, then points the intent at it
        // through the FileProvider authority. The file name is the Content-Disposition value with
        // the exact prefix attachment; filename= removed, or the URL's last path segment when that
        // header is missing. If no extension is found, one is derived from the Content-Type. For
        // example, attachment; filename=report%20q1.pdf gives report q1.pdf after URL decoding.
        AppLog.logger.debug(
            TAG,
            "getShareFile() url =  $url"
        )

        // A file in the share directory
        val share = File(context.cacheDir, "share")
        // A failed mkdir only logs a warning, and the method carries on.
        if (!share.exists() && !share.mkdir()) {
            AppLog.logger.warning(TAG, "The directory was not able to be created!")
        }

        // Added only when the caller gave no Accept header. The caller's map is changed in place.
        if (!requestHeaders.containsKey("Accept")) {
            requestHeaders["Accept"] = "*/*"
        }

        // Create a new request
        val response: Response = executeHeaderRequest(url, requestHeaders)

        // Get the desired filename from headers
        val headers: Headers = response.headers
        val fileDisposition = headers["Content-Disposition"]
        val contentType = headers["Content-Type"]
        AppLog.logger.warning(
            TAG,
            "GetFile Content-Type = $contentType"
        )
        // put a default if the filename isnt specified explicitly
        val filename: String? =
            fileDisposition?.replace("attachment; filename=", "")
                ?: Uri.parse(url).lastPathSegment


        var fileExtension = UriEncoder.getFileExtension(filename)

        if (fileExtension.isBlank()) {
            fileExtension = getFileExtensionForMime(headers["Content-Type"])
        }

        val decodedFilename = URLDecoder.decode(
            "${UriEncoder.getFileNameWithoutExtension(filename)}.${
                fileExtension
            }", StandardCharsets.UTF_8.name()
        )

        val file = File(share, decodedFilename)
        // Canonical paths are compared, so a decoded name such as ../x.pdf that resolves outside
        // the share folder is refused before anything is written.
        if (!file.canonicalPath.startsWith(share.canonicalPath + File.separator)) {
            throw IOException("The requested file name is not valid!")
        }
        System.currentTimeMillis()

        // The URI is made before the download, but the intent is only updated after a successful
        // write, so a failed request leaves the intent untouched.
        val bodyUri: Uri = FileProvider.getUriForFile(
            context,
            "com.welnolor.wiselymobile.fileprovider",
            file
        )

        // Setup the content type so the file is accessible
        var typeString = stripCookieAttributes(contentType)

        // With no Content-Type header, the resolver's type for the FileProvider URI is used.
        if (typeString == null) {
            typeString = context.contentResolver.getType(bodyUri)
        }

        // If we were successful write the file
        if (response.code == 200 && null != response.body) {
            response.body?.let {
                val inputStream: InputStream = BufferedInputStream(it.byteStream())

                // Copy file stream to cache
                copyStreamToFile(inputStream, file)
            }
        } else {
            val unexpectedStatusCode = response.code
            AppLog.logger.debug(
                TAG,
                "UNEXPECTED STATUS CODE = $unexpectedStatusCode"
            )
            throw IOException("The request for the file failed!")
        }

        intent.setDataAndType(bodyUri, typeString)
    }

    /**
     * True when the active network reports connected or connecting, and false when there is no
     * active network. It checks the connection state only, not whether a server can be reached.
     */
    val isNetworkAvailable: Boolean
        /**
         * Checks to make sure that the android device has access to the internet
         */
        get() {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

    /**
     * Clears the volley caches
     */
    fun clearCaches() {
        requestQueueCache.cache.clear()
        val encrypted = requestQueueEncrypted.cache
        // The safe call skips clearing when the encrypted queue has no cache.
        encrypted?.clear()
    }

    /**
     * Sets up and initializes the encrypted disk cache, then starts its queue
     */
    fun initializeEncryptedCache(cacheDir: File, encryptionKey: String) {
        // Requires the encrypted queue's cache to be a DiskBasedEncryptedCache, or the cast
        // throws. The cache is configured with the folder and key and then initialized before the
        // queue starts, so the queue's dispatchers only ever see a configured cache.
        val encryptedCache = requestQueueEncrypted.cache as DiskBasedEncryptedCache
        encryptedCache.configure(cacheDir, encryptionKey)
        encryptedCache.initialize()
        requestQueueEncrypted.start()
    }

    /**
     * Login to FCC with username and password.
     * @param userResponse A user.
     * @param userId A user id.
     * @param password A password.
     */
    suspend fun loginUser(userResponse: UserResponse, userId: String, password: String): ServerSession? {
        val authServerURL = userResponse.user?.ADPSiteMinder?.PWD?.authServerURL
        val apiServerURL = userResponse.user?.ADPSiteMinder?.PWD?.apiServerURL
        val fccURI = userResponse.user?.ADPSiteMinder?.PWD?.fccURI
        // Kotlin concatenation turns a missing value into the text null, so absent settings give a
        // URL containing null instead of an exception.
        val url = authServerURL + fccURI
        // Only userId and password are URL-encoded; the TARGET value is appended as is.
        val params = "USER=" + URLEncoder.encode(userId, "UTF-8") +
            "&password=" + URLEncoder.encode(password, "UTF-8") +
            "&TARGET=" + apiServerURL + "/auth/v1/serverSession"
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8\""
        headers["consumerappoid"] = "YOUR_LOGIN_CONSUMER_APP_OID"

        // postLoginRequest never fails on an HTTP error, so an error reply is also passed on to
        // the parser below.
        val response = postLoginRequest(url, "request", "POST", headers, params)
        AppLog.logger.debug(
            TAG,
            "response success: " + response.success
        )

        var serverSessionResponse: ServerSessionResponse? = null
        try {
            // Both success and error text are parsed. Text that is not valid JSON is caught, and
            // the method returns null, as it does when the reply has no session.
            serverSessionResponse =
                GsonConfig.createGson().fromJson(response.response, ServerSessionResponse::class.java)
        } catch (e: JsonSyntaxException) {
        }
        return serverSessionResponse?.serverSession
    }

    suspend fun loginUser(apiUrl: String, userId: String, password: String): ServerSession? {
        // Every /api in apiUrl is removed before the fixed form path is appended, so host/api
        // becomes host followed by that path, and a segment such as /apiv2 loses its /api too. The
        // rest of the flow matches the other loginUser.
        val url = apiUrl.replace("/api", "") + "/siteminderagent/forms/login.fcc"
        val params = "USER=" + URLEncoder.encode(userId, "UTF-8") +
            "&password=" + URLEncoder.encode(password, "UTF-8") +
            "&TARGET=" + apiUrl + "/auth/v1/serverSession"
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8\""
        headers["consumerappoid"] = "YOUR_LOGIN_CONSUMER_APP_OID"

        val response = postLoginRequest(url, "request", "POST", headers, params)
        AppLog.logger.debug(
            TAG,
            "response success: " + response.success
        )

        var serverSessionResponse: ServerSessionResponse? = null
        try {
            serverSessionResponse =
                GsonConfig.createGson().fromJson(response.response, ServerSessionResponse::class.java)
        } catch (e: JsonSyntaxException) {
        }
        return serverSessionResponse?.serverSession
    }


    /**
     * Executes a request through the cached request queue and returns the result
     * as an HttpResponse.
     *
     * @param url - destination point
     * @param tag - tag of the request
     * @param method - HTTP method name
     * @param headers - optional headers
     * @param body - optional body
     */
    suspend fun postLoginRequest(
        url: String,
        tag: String,
        method: String,
        headers: MutableMap<String, String>?,
        body: String?
    ): HttpResponse = suspendCancellableCoroutine { continuation ->
        executeRestRequest(
            url,
            requestQueueCache,
            object : ResponseCallback<String, String> {
                // Both callbacks resume normally, so the caller gets an HttpResponse with success
                // true or false and the body or error text, never an exception from the callbacks.
                // Caching and the login-page check keep executeRestRequest's defaults of on. The
                // method name passes through methodCode.
                override fun success(result: String) {
                    continuation.resume(HttpResponse(response = result, success = true))
                }

                override fun error(error: String) {
                    continuation.resume(HttpResponse(response = error, success = false))
                }
            },
            tag,
            methodCode(method),
            headers,
            body
        )
    }

    /**
     * doFedPilotRefreshRequest
     *
     * Sends a refresh request with the refresh blob
     * @param url - destination point
     * @param refreshBlob - refresh blob sent in the body
     * @param requestHandler - handles success or error of the HTTP request
     */
    fun doFedPilotRefreshRequest(
        url: String,
        refreshBlob: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(TAG, "doFedPilotRefreshRequest() url = $url")

        // JSONObject builds the body, so quotes and backslashes in the blob are escaped. POST at
        // immediate priority with caching off.
        val body = JSONObject().put("refreshBlob", refreshBlob).toString()
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"

        executeRestRequest(
            url,
            requestQueueCache,
            requestHandler,
            tag = "TAG_doFederatedRefreshRequest",
            Request.Method.POST,
            headers,
            body,
            Request.Priority.IMMEDIATE,
            shouldUseCacheIfAvailable = false
        )
    }




    /**
     * Prepares and makes mobile API requests for full-URL calls
     * where the consuming client has the full token access-token stored
     * along with the request that will be made.
     * @param url The full URL of the request to be made
     * @param method A string of the HTTP method used for the request
     * @param token The token used to look up the access token headers
     * @return a RESTResponse if successful or null if not
     */
    suspend fun mobileApiCallWithTokenScope(
        tokenAuth: TokenAuth,
        url: String,
        method: String,
        token: String
    ): RESTResponse? {
        val headers: MutableMap<String, String> = tokenAuth.getHeadersForScope(token).toMutableMap()
        // The headers come entirely from the scope lookup. An empty set skips the call and returns
        // null, while a call that is sent and fails throws from executeRequest.
        if (headers.isEmpty()) {
            AppLog.logger.error(
                TAG,
                "Access token headers not present for token mobileApiCall, skipping call"
            )
            return null
        }
        // An unknown method name maps to -2 and is passed on as is.
        val methodCode: Int = methodCode(method)
        return executeRequest(
            url,
            requestQueueCache,
            tag = "MobileAPI",
            methodCode,
            headers,
            null
        )
    }

    /**
     * doFedPilotSessionRequest
     * @param baseUrl - REST endpoint to call
     * @param sessionId - session id added to the url
     * @param requestHandler - handles success or error
     */
    fun doFedPilotSessionRequest(
        baseUrl: String,
        sessionId: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        // sessionId is inserted as is, so it must already be safe in a query string; it joins a
        // query baseUrl already carries (the client URL's mf_transactionid).
        val url = "$baseUrl${if ('?' in baseUrl) '&' else '?'}sessionId=$sessionId"
        // For example, a baseUrl ending in /s becomes /s?sessionId=abc, and one ending in /s?x=1
        // becomes /s?x=1&sessionId=abc. The GET goes at immediate priority with caching off.
        AppLog.logger.debug(TAG, "doFedPilotSessionRequest() url = $url")
        executeRestRequest(
            url, requestQueueCache, requestHandler,
            tag = "TAG_doSSOSessionRequest",
            Request.Method.GET,
            null, null,
            Request.Priority.IMMEDIATE,
            false
        )
    } // end doFedPilotSessionRequest

    /**
     * doFederatedNonceRequest
     *
     * Sends an HTTP request for a Nonce for use in Federated SSO
     * @param url - destination point
     * @param hvar - value for authorization header, Adp-Voucher
     * @param requestHandler - handles success or error of the HTTP request
     */
    fun doFederatedNonceRequest(
        url: String,
        hvar: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(
            TAG,
            "doFederatedNonceRequest() url = $url"
        )
        // The value is sent in a header named hvar. Caching is off, so each nonce comes from the
        // server.
        val headers: MutableMap<String, String> = HashMap()
        headers["hvar"] = hvar

        executeRestRequest(
            url, requestQueueCache, requestHandler,
            tag = "TAG_doFederatedNonceRequest",
            Request.Method.GET,
            headers,
            null,
            Request.Priority.IMMEDIATE,
            false
        )
    } // end doFederatedNonceRequest

    /**
     * doFederatedRefreshRequest
     *
     * Sends a federated refresh request
     * @param url - destination point
     * @param requestHandler - handles success or error of the HTTP request
     */
    fun doFederatedRefreshRequest(
        url: String,
        base64AuthString: String,
        refreshBlob: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(
            TAG,
            "doFederatedRefreshRequest() url = $url"
        )

        val body = JSONObject().put("refreshBlob", refreshBlob).toString()
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        // base64AuthString is used as given, so it must already be encoded.
        headers["Authorization"] = "Basic $base64AuthString"

        executeRestRequest(
            url, requestQueueCache, requestHandler,
            tag = "TAG_doFederatedRefreshRequest",
            Request.Method.POST,
            headers,
            body,
            Request.Priority.IMMEDIATE,
            false
        )
    } // end doFederatedRefreshRequest

    fun updateTermsAndConditionsFlag(_url: String) {
        AppLog.logger.debug(
            TAG,
            "updateTermsAndConditionsFlag() url = $_url"
        )

        // sink resource request handler
        val updateTermsHandler: ResponseCallback<String, String> = object : ResponseCallback<String, String> {
            // Both callbacks ignore the outcome, so a failure of this PUT only shows in
            // executeRestRequest's error log.
            override fun success(result: String) {
                // responding to terms update result is not needed
            }

            override fun error(error: String) {}
        }
        val headers: MutableMap<String, String> = HashMap()
        // The body is an empty string rather than null, and caching is off.
        headers["consumerappoid"] = "YOUR_CONSUMER_APP_OID"

        executeRestRequest(
            _url, requestQueueCache, updateTermsHandler,
            tag = "TAG_updateTermsFlag",
            Request.Method.PUT,
            headers,
            "",
            Request.Priority.NORMAL,
            false
        )
    } // end updateTermsAndConditionsFlag

    /**
     * doFederatedSessionRequest
     *
     * Sends an HTTP request for a Nonce for use in Federated SSO
     * @param url - destination point
     * @param sessionId - session id for the request
     * @param adpGuid - guid from Feds
     * @param requestHandler - handles success or error of the HTTP request
     */
    fun doFederatedSessionRequest(
        url: String,
        sessionId: String,
        adpGuid: String,
        requestHandler: ResponseCallback<String, String>
    ) {
        AppLog.logger.debug(
            TAG,
            "doFederatedSessionRequest() url = $url"
        )
        // The map is passed in the headers slot with a null body, so sessionId and adpGuid go out
        // as request headers; the LinkedHashMap keeps them in that order. POST at immediate
        // priority with caching off.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["sessionId"] = sessionId
        params["adpGuid"] = adpGuid

        executeRestRequest(
            url, requestQueueCache, requestHandler,
            tag = "TAG_doSSOSessionRequest",
            Request.Method.POST,
            params,
            null,
            Request.Priority.IMMEDIATE,
            false
        )
    } // end doFederatedSessionRequest

    /**
     * Sends the body with OkHttp in the background and reports the result to the callback
     */
    fun executeUploadRequest(
        url: String,
        callback: ResponseCallback<String, String>,
        headers: Map<String, String>,
        body: RequestBody
    ) {
        // Returns at once. The POST runs in a coroutine on the IO dispatcher and follows
        // redirects, and the callbacks run on that IO thread. Any completed response counts as
        // success and passes its body text on, whatever the status; string() also closes the
        // response. Only an IOException reaches error, and a null message is sent as an empty
        // string.
        launch(Dispatchers.IO) {
            try {
                val response = executeOkHttpCallAsync(url, "POST", headers.toMutableMap(), null, body, true)
                callback.success(response.body?.string() ?: "")
            } catch (e: IOException) {
                callback.error(e.message ?: "")
            }
        }
    }

    @Throws(IOException::class)
    fun downloadMaff(maffUrl: URL, etag: String?): MaffResponse {
        // Create headers
        val headers: MutableMap<String, String> = HashMap()
        // With a known ETag, the GET is conditional, so an unchanged file can come back as 304.
        if (etag != null) {
            AppLog.logger.debug(
                TAG,
                "Writing ETag to header: $etag"
            )
            headers["If-None-Match"] = etag
        }
        val startTime = System.currentTimeMillis()
        val stringPath = maffUrl.toString()
        // Make the request
        val response: Response = executeHeaderRequest(stringPath, headers)
        // The timed event covers the time until headers arrive, not the body download that
        // follows.
        val endTime = System.currentTimeMillis()
        // track maff loaded
        analyticsManager.getTrace(40)
            .logTimedEvent(
                "Timed Event %s - Loading MAFF",
                "MAFF Loaded From Host",
                maffUrl.toString(),
                (endTime - startTime)
            )
        AppLog.logger.debug(
            TAG,
            "Maff request $maffUrl \n Status Code = ${response.code} \n Headers: ${response.headers}"
        )

        //now map the http stream to the file on disk.
        var maff: File? = null

        // Only a 2xx response is streamed to a new temp file in the JVM temp folder. Any other
        // status, 304 included, returns a null file together with the status and headers.
        if (response.isSuccessful) {
            val tempMaff = File.createTempFile(TEMP_MAFF_FILENAME, MAFF_FILE_TYPE)
            maff = tempMaff
            //write the 200 http response stream to disk.
            response.body?.source()?.use { source ->
                tempMaff.sink().buffer().use {
                    it.writeAll(source)
                }
            }
        }

        return MaffResponse(response.code, response.headers.toMultimap(), maff)
    }

    /**
     * Executes the offline punch MetaData request on the IO dispatcher
     */
    suspend fun executeSelraTorMetaDataRequest(url: String): HttpResponse =
        withContext(Dispatchers.IO) {
            // GET through postLoginRequest, so a failure comes back as an HttpResponse with
            // success false, not as an exception. It runs on the cache queue with caching allowed,
            // under the journey tag.
            val headers: MutableMap<String, String> = HashMap()
            headers["consumerappoid"] = "YOUR_CONSUMER_APP_OID"
            headers["consumeraoid"] = "YOUR_CONSUMER_APP_OID"

            postLoginRequest(url, "journeyVolleyRequests", "GET", headers, null)
        }

    /**
     * State here is shared by every instance of the class, including activeRequestTags, whose
     * concurrent set allows tags to be added and iterated from different threads.
     */
    companion object {
        private const val TAG = "ADPNetworkManager"
        private const val ANALYTICS_TAG = 98765

        /* Misc constants */
        private const val NETWORK_REFRESH_TIMEOUT: Long = 60000L
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        /**
         * Lower case because header names are compared after lowercase().
         */
        private const val HEADER_COOKIE = "cookie"
        private const val USER_AGENT_HEADER = "User-Agent"
        private const val HTTP_ORIGIN = "HttpOrigin"
        private const val X_XSRF_TOKEN = "X-XSRF-TOKEN"
        private const val XSRF_TOKEN_COOKIE_NAME = "XSRF-TOKEN"
        private const val HEADER_ADP_IGNORE_REDIRECTS = "Adp-Ignore-Redirects"
        private const val HEADER_TRUE = "true"
        /**
         * Counts attempts, not extra retries: 3 means at most three calls.
         */
        private const val MAX_NETWORK_REFRESH_RETRIES = 3
        private const val MILLIS_BETWEEN_REFRESH_RETRIES: Long = 1000
        /**
         * In seconds; it is passed with TimeUnit.SECONDS.
         */
        private const val WEB_VIEW_RESPONSE_TIMEOUT: Long = 30
        private const val TEMP_MAFF_FILENAME = "tempMaff"
        private const val MAFF_FILE_TYPE = ".maff"
        /**
         * The group is lazy, so two tags in one body match as two spans, not one span that runs
         * from the first opening tag to the last closing tag.
         */
        private const val MOBILE_FILE_PATH_REGEX = "<mobilefilepath>(.*?)</mobilefilepath>"

        /**
         * These are registered in activeRequestTags at construction so cancelAllRequests covers
         * them before any request uses them.
         */
        private val REQUEST_TAGS = arrayOf(
            "restPluginVolleyRequests",
            "journeyVolleyRequests",
            "downloadManagerRequests",
            "ocrRequests",
            "genericRequest",
            "fetchUserAuthForUserID"
        )

        /* Static variables */
        private val activeRequestTags: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

        /**
         * Upper-cases with the default locale before matching. Any other name maps to -2, which
         * equals none of the five Volley codes.
         */
        private fun methodCode(methodName: String): Int {
            return when (methodName.uppercase(Locale.getDefault())) {
                "GET" -> Request.Method.GET
                "PUT" -> Request.Method.PUT
                "POST" -> Request.Method.POST
                "PATCH" -> Request.Method.PATCH
                "DELETE" -> Request.Method.DELETE
                else -> -2
            }
        }

        /**
         * Cuts everything from the first semicolon: "a=1; Path=/" gives "a=1". getShareFile uses
         * it on Content-Type, so "application/pdf; name=x" gives "application/pdf". A null input
         * returns null.
         */
        fun stripCookieAttributes(cookie: String?): String? {
            cookie ?: return null
            val regex = Regex(";.*")
            return cookie.replace(regex, "")
        }

        /**
         * Joins each header's values with ';', so two Set-Cookie lines a=1 and b=2 become
         * "a=1;b=2". A null list maps to null.
         */
        fun flattenHeaders(headers: Map<String, List<String>?>): Map<String, String?> {
            val hashMap: MutableMap<String, String?> = HashMap()
            for ((key, value) in headers) {
                hashMap[key] = value?.joinToString(";")
            }
            return hashMap
        }

        /**
         * Prefixes the first fixed tag: an activity class named MainActivity gives
         * restPluginVolleyRequests_MainActivity.
         */
        fun getActivityTag(activity: Activity) =
            "${REQUEST_TAGS[0]}_${activity.javaClass.simpleName}"
    }
}
