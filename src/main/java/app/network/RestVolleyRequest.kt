/*
 * Wraps a Volley request so that its result comes back as a RESTResponse, handling the request
 * setup, the response parsing and the cookie handling in one class. Setters and the second
 * constructor shape what goes out: the body, the content type, the headers, the priority, and
 * flags that are turned into marker headers or that change how responses are parsed. When a
 * response arrives, parseNetworkResponse unzips gzip bodies and, unless turned off, treats HTML
 * login or error pages as a failure. It then edits the cache headers before Volley builds a cache
 * entry from them. getHeaders moves cookies between the request and the default CookieManager
 * store.
 */
package app.network

import com.galratra.android.SessionConstants
import com.galratra.android.models.RESTResponse
import com.galratra.android.networking.volley.ADPVolleyError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.JsonSyntaxException
import app.util2.AppLog
import com.android.volley.NetworkResponse
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream

/**
 * Volley request that produces a [RESTResponse].
 */
class RestVolleyRequest : Request<RESTResponse> {

    /**
     * Nullable, so deliverResponse simply does nothing when no listener was given.
     */
    private val responseListener: Response.Listener<RESTResponse>?
    private var bypassCache: Boolean = false
    private var noRedirect: Boolean = false
    /**
     * Shared by getHeaders, which adds marker headers and takes Cookie out of it, and by
     * parseNetworkResponse, which passes it on as the request headers.
     */
    private var headers: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Taken when the request object is built, so the elapsed time reported in RESTResponse
     * includes any time spent waiting in the queue.
     */
    private val requestStartTime = System.currentTimeMillis()
    private var checkLoginPage = true
    private var priority: Request.Priority = Request.Priority.NORMAL
    private var contentType: String? = null
    private var body: String? = null
    /**
     * When true, a response that carries an ETag is cached for a year instead of being
     * revalidated.
     */
    private var longTermCache = false
    /**
     * When true, getHeaders sends the stored cookies for this URL along with the request.
     */
    private var addCookie = false


    constructor(
        method: Int,
        url: String, responseListener: Response.Listener<RESTResponse>?, errorListener: Response.ErrorListener?
    ) : super(method, url, errorListener) {
        this.responseListener = responseListener
    }

    /**
     * Content-Type is taken out of the caller's map and kept separately, because Volley reads it
     * through getBodyContentType rather than from the headers.
     */
    constructor(
        method: Int,
        url: String,
        reqHeaders: MutableMap<String, String>?,
        body: String?,
        responseListener: Response.Listener<RESTResponse>,
        errorListener: Response.ErrorListener
    ) : this(method, url, responseListener, errorListener) {

        if (reqHeaders != null) {
            if (reqHeaders.containsKey("Content-Type")) {
                // remove changes the caller's map, so it no longer holds Content-Type once the
                // constructor returns.
                var contenttype = reqHeaders.remove("Content-Type")
                if (contenttype != null) {
                    // Only text/ types get a charset added, for example "text/plain" becomes
                    // "text/plain; charset=UTF-8"; types that already name a charset are left
                    // alone.
                    if (!contenttype.contains("charset=") && contenttype.startsWith("text/")) {
                        contenttype = "$contenttype; charset=${StandardCharsets.UTF_8.name()}"
                    }
                    // Removes a charset only from form-urlencoded types, so a charset added above
                    // for a text/ type is kept.
                    contenttype = stripCharset(contenttype!!)
                }
                this.contentType = contenttype
            }
            this.headers.putAll(reqHeaders)
        }
        this.body = body
    }

    /**
     * @param response the network response to parse
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<RESTResponse> {

        AppLog.logger.debug(TAG, "parseNetworkResponse()")

        try {
            // Falls back to an empty map when Volley supplied no headers, so the code below never
            // has to check for null.
            val resHeaders: MutableMap<String, String> = response.headers ?: HashMap()
            val mutableData: ByteArray
            val encoding: String? = response.headers?.get("Content-Encoding")
            // contains also matches values that list several encodings, as long as one of them
            // names gzip.
            if (encoding != null && encoding.contains("gzip")) {
                AppLog.logger.info(TAG, "Content-Encoding is GZip!!!!")
                mutableData = GZIPInputStream(ByteArrayInputStream(response.data))
                    .use { gzipStream -> gzipStream.readBytes() }
            } else {
                mutableData = response.data
            }

            // The body is always decoded as UTF-8, whatever charset the response declares, and
            // this text is used only for the login page check.
            val body = String(mutableData, StandardCharsets.UTF_8)
            AppLog.logger.debug(
                TAG,
                "response Status Code: ${response.statusCode} \n response headers: $resHeaders \n response body: $mutableData"
            )

            // Compares the request's Accept header with the response's type, so it has to run
            // before the response headers are changed.
            if (checkLoginPage && isSessionExpired(headers, resHeaders, body)) {
                return Response.error(ADPVolleyError(response, RequestErrorType.ASIConnectionFailureErrorType))
            }

            AppLog.logger.debug(TAG, "Cache-Control Headers 1 " + resHeaders["Cache-Control"])

            // When response.headers is present, resHeaders is that same map, so dropping no-store
            // here and removing expires below change response.headers before
            // HttpHeaderParser.parseCacheHeaders(response) runs.
            removeNoStore(resHeaders)


            AppLog.logger.debug(TAG, "Cache-Control Headers 2 " + resHeaders["Cache-Control"])
            val elapsed = System.currentTimeMillis() - requestStartTime
            val restResponse = RESTResponse(
                response.statusCode, resHeaders, headers,
                mutableData, elapsed
            )

            // A value of "-1" is removed so that it never reaches
            // HttpHeaderParser.parseCacheHeaders as an Expires date.
            if (resHeaders["expires"] == "-1") {
                resHeaders.remove("expires")
            }


            // For a long term cache, drop the ETag and raise max-age to one year.
            if (longTermCache && resHeaders.remove("ETag") != null) {
                // The key is matched exactly, so "ETag" and "Cache-Control" written in any other
                // case are not affected. For example, "max-age=60" becomes "max-age=31536000".
                resHeaders["Cache-Control"]?.let {
                    resHeaders["Cache-Control"] = it.replaceFirst(Regex("max-age=[0-9]+"), "max-age=" + TimeUnit.DAYS.toSeconds(365))
                }
            }

            // A 204 reply has no cache entry, so Volley does not store it.
            return Response.success(
                restResponse,
                if (response.statusCode == 204) null else HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            return Response.error(ParseError(e))
        }

    }

    override fun getBody(): ByteArray {
        AppLog.logger.debug(TAG, "getBody() body = $body")
        var body = body
        // A request without a body still sends an empty byte array rather than null.
        if (body == null) {
            body = ""
        }
        return body.toByteArray(StandardCharsets.UTF_8)
    }

    override fun getBodyContentType(): String {
        AppLog.logger.debug(TAG, "content type: $contentType")
        // Uses the Content-Type pulled out in the constructor when there is one, and otherwise
        // falls back to Volley's default.
        return contentType ?: super.getBodyContentType()
    }

    override fun getHeaders(): Map<String, String> {
        if (bypassCache) {
            headers["Cache-Bypass"] = "On"
        }
        if (noRedirect) {
            // The marker header OkHttpStack reads to stop following redirects for this call.
            headers["Adp-Ignore-Redirects"] = "true"
        }
        AppLog.logger.debug(TAG, "Headers: ${headers.keys}")
        // Cookie is removed from the shared map, so each later call finds no Cookie entry here,
        // and the header is not sent in that form.
        if (headers.containsKey("Cookie")) {
            val cookies = headers.remove("Cookie")
            try {

                val cookieManager = CookieHandler.getDefault() as CookieManager
                val cookieStore = cookieManager.cookieStore
                // Spaces are encoded so that URLs with spaces in them can still be turned into a
                // URI for the cookie store.
                val uri = URI(url.trim().replace(" ", "%20"))

                // Moves the request's cookies into the shared cookie store, except session cookies
                cookies?.split(";")?.forEach {
                    // With limit 2, "a=b=c" gives name "a" and value "b=c"; for "a=" the trailing
                    // empty piece is dropped, so the value stays "".
                    val cookie = it.trim().split("=", limit = 2).dropLastWhile { s -> s.isEmpty() }
                    val name = cookie[0].trim()
                    var value = ""
                    if (cookie.size > 1) {
                        value = cookie[1].trim()
                    }
                    AppLog.logger.debug(TAG, "Cookie - URl: [$uri], [name: $name | value: ***]")
                    // Session cookies and XSRF-TOKEN are skipped, so they never reach the store
                    // and are not sent from this header either.
                    if (!SessionConstants.SESSION_NAMES.contains(name) &&
                        name != "XSRF-TOKEN"
                    ) {
                        val httpCookie = HttpCookie(name, value)
                        httpCookie.domain = uri.host
                        httpCookie.path = "/"
                        httpCookie.secure = true
                        cookieStore.add(uri, httpCookie)
                    }
                }

            } catch (e: URISyntaxException) {
                AppLog.logger.errorWithThrowable(TAG, "Can't convert URL to URI: " + url, e)
            }

        }
        if (addCookie) {
            // The shared CookieStore's cookies for this URL go out in the Cookie header.
            val cookieManager = CookieHandler.getDefault() as? CookieManager
            val stored = try {
                cookieManager?.cookieStore?.get(URI(url.trim().replace(" ", "%20")))
            } catch (e: URISyntaxException) {
                AppLog.logger.errorWithThrowable(TAG, "Can't convert URL to URI: " + url, e)
                null
            }
            if (!stored.isNullOrEmpty()) {
                // Builds a copy of the headers, so the Cookie value is never written into the
                // shared headers map.
                return HashMap(headers).apply { put("Cookie", stored.joinToString("; ") { "${it.name}=${it.value}" }) }
            }
        }
        return headers
    }


    override fun getPriority(): Request.Priority {
        return priority

    }

    override fun addMarker(tag: String) {
        super.addMarker(tag)
    }

    override fun deliverResponse(response: RESTResponse) {
        responseListener?.onResponse(response)
    }

    fun setBypassCache(bypassCache: Boolean) {
        this.bypassCache = bypassCache
    }

    fun setNoRedirect(noRedirect: Boolean) {
        this.noRedirect = noRedirect
    }

    fun setCheckLoginPage(checkLoginPage: Boolean) {
        this.checkLoginPage = checkLoginPage
    }

    fun setLongTermCache(longTermCache: Boolean) {
        this.longTermCache = longTermCache
    }

    fun setAddCookie(addCookie: Boolean) {
        this.addCookie = addCookie
    }

    fun setPriority(priority: Request.Priority) {
        this.priority = priority
    }

    companion object ResponseUtils {

        private const val TAG = "ADPVolleyRequest"

        /**
         * Keys matched against the first HTML comment in a response to spot a login or error page.
         */
        private val loginErrorKeys = arrayOf(
            "login_failed",
            "change_password",
            "change_pin",
            "temp_password_login",
            "account_locked",
            "mobile_access_not_enabled",
            "scheduled_maintenance",
            "page_not_found",
            "unexpected_error",
            "application_unavailable",
            "security_services",
            "pw_expiration_notification",
            "pin_expiration_notification"
        )

        /**
         * Only a non-empty text/html response can count as expired. If it does not contain the
         * request's Accept value, for example Accept "application/json", the result is true right
         * away; otherwise the first HTML comment decides.
         */
        fun isSessionExpired(
            requestHeaders: Map<String, String>,
            responseHeaders: Map<String, String>,
            body: String?
        ): Boolean {

            val contentType = responseHeaders["Content-Type"]
            if (contentType != null && contentType.contains("text/html", ignoreCase = true)) {

                // With no Accept header the value is "", which every content type contains, so the
                // check falls through to the comment.
                val acceptHeader = requestHeaders["Accept"] ?: ""
                if (body != null && body.isNotEmpty()) {

                    if (!contentType.contains(acceptHeader, ignoreCase = true)) {
                        return true
                    } else {
                        val comment = extractComment(body) ?: return false
                        return loginErrorKeys.contains(comment)
                    }
                }
            }
            return false

        }

        /**
         * Finds the first <!--...--> in the text, without crossing lines, and returns what is
         * inside it exactly as written, so "<!-- login_failed -->" gives the text with its spaces
         * and will not match a key.
         */
        fun extractComment(responseString: String): String? {
            responseString.trim()
            val pattern = Pattern.compile("<!--(.+?)-->")
            val matcher = pattern.matcher(responseString)
            return if (matcher.find()) {
                matcher.group(1)
            } else ""
        }

        /**
         * Strips the charset part from a form-urlencoded content type.
         *
         * @param contentType content type to strip (part "; charset=" from content type String)
         * @return the stripped version of the content type String
         */
        fun stripCharset(contentType: String): String {
            // For example, "application/x-www-form-urlencoded; charset=UTF-8" becomes
            // "application/x-www-form-urlencoded"; everything from the semicolon onward is
            // removed.
            return if (contentType.contains("application/x-www-form-urlencoded")) {
                contentType.replace("; ?charset=.*".toRegex(), "")
            } else contentType
        }

        /**
         * Removes the no-store directive from the Cache-Control header.
         *
         * @param headers the headers to doctor if needed
         */
        fun removeNoStore(headers: MutableMap<String, String>) {
            val key = "Cache-Control"
            val value = headers[key] ?: return

            // Splits on commas with any spaces around them, so "no-cache, no-store, max-age=0"
            // becomes "no-cache, max-age=0" after no-store is taken out.
            val list = value.trim { it <= ' ' }.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }
                .toMutableList()
            // Only an exact "no-store" item is removed; a header that held just "no-store" ends up
            // as an empty string rather than being removed.
            list.remove("no-store")
            headers[key] = list.joinToString(", ")
        }

    }
}
