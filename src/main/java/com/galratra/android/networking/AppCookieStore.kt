package com.galratra.android.networking

import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * The app's java.net cookie store, shared by HttpURLConnection, Volley and OkHttp through the
 * default CookieHandler. Cookies live in memory for the process: a cookie with the same name,
 * domain and path replaces the earlier one, expired cookies are dropped when read, and a URI gets
 * the cookies whose domain matches its host.
 */
class AppCookieStore : CookieStore {

    private val cookies = LinkedHashMap<HttpCookie, URI?>()

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        if (cookie.domain == null && uri?.host != null) {
            cookie.domain = uri.host
        }
        if (cookie.path == null) {
            cookie.path = "/"
        }
        // HttpCookie equality is name, domain and path, so this replaces an earlier copy.
        cookies.remove(cookie)
        if (cookie.maxAge != 0L) {
            cookies[cookie] = uri?.let { URI(it.scheme, it.host, null, null) }
        }
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        removeExpired()
        val host = uri.host ?: return emptyList()
        return cookies.keys.filter { cookie ->
            val domain = cookie.domain
            domain != null && (domain.equals(host, ignoreCase = true) || HttpCookie.domainMatches(domain, host))
        }
    }

    @Synchronized
    override fun getCookies(): List<HttpCookie> {
        removeExpired()
        return ArrayList(cookies.keys)
    }

    @Synchronized
    override fun getURIs(): List<URI> = cookies.values.filterNotNull().distinct()

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean = cookies.containsKey(cookie).also { cookies.remove(cookie) }

    @Synchronized
    override fun removeAll(): Boolean {
        val hadCookies = cookies.isNotEmpty()
        cookies.clear()
        return hadCookies
    }

    private fun removeExpired() {
        cookies.keys.removeAll { it.hasExpired() }
    }
}
