/*
 * Holds a base URL and parses it on every host read, so a malformed string throws
 * MalformedURLException at that point.
 */
package dosh.analytics

import dosh.core.DependencyProperties
import java.net.MalformedURLException
import java.net.URL

open class BaseUrlProperties(open val baseUrl: String) : DependencyProperties {
    val host: String
        @Throws(MalformedURLException::class)
        get() {
            val url = URL(baseUrl)
            return url.host
        }
}
