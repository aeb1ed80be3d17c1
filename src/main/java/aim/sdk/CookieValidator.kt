package aim.sdk

import android.net.Uri
import com.galratra.android.SessionConstants

/**
 * The sign-in SDK's host and cookie checks. A host (an IPB host, or the apiHost OLP returns) is
 * allowed when it is one of the allowed domains or lies under one; the domains are the sign-in
 * domain the app names and the host of this machine's stand-in sign-in server when the
 * "standin.url" setting names one. A session cookie is one of the SiteMinder session cookies.
 */
class CookieValidator private constructor(private val allowedDomains: List<String>) {

    fun isAllowedHost(host: String): Boolean {
        val name = host.substringBefore('/').substringBefore(':').trimEnd('.').lowercase()
        if (name.isEmpty()) {
            return false
        }
        return allowedDomains.any { name == it || name.endsWith(".$it") }
    }

    fun isSessionCookie(name: String): Boolean = name in SessionConstants.SESSION_NAMES

    companion object {
        private val SIGN_IN_DOMAINS = listOf("vendor.example")

        private val shared: CookieValidator by lazy {
            val standIn = System.getProperty("standin.url")?.let { Uri.parse(it).host }
            CookieValidator((SIGN_IN_DOMAINS + listOfNotNull(standIn)).map { it.lowercase() })
        }

        @JvmStatic
        fun getInstance(): CookieValidator = shared
    }
}
