/*
 * Adds OkHttp headers named by a HeaderKey's keyName; a set becomes one comma-joined value, e.g.
 * {a, b} gives "a,b".
 */
package request.headers

import com.solsaren.network.apollo.HeaderKey
import okhttp3.Request

fun Request.Builder.addHeader(header: HeaderKey, value: String) {
    this.addHeader(header.keyName, value)
}

fun Request.Builder.addHeader(header: HeaderKey, values: Set<String>) {
    this.addHeader(header.keyName, values.joinToString(","))
}
