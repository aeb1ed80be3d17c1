/*
 * Holds an HTTP response's status, headers and raw body bytes, and computes text and JSON views
 * from them on every access. The body is decoded with the charset that Volley's parser finds in
 * the headers, or UTF-8 if none is given. The JSON payload and toString both use that decoded
 * body. Status and headers are mutable, so derived values follow their current contents.
 */
package com.galratra.android.models

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.HashMap
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RESTResponse(
    var status: Int,
    var headers: Map<String, String>,
    var requestHeaders: Map<String, String>?,
    val bodyBytes: ByteArray,
    val elapsedTime: Long = 0,
    val createdTimeMs: Long = System.currentTimeMillis(),
    val isBase64Encoded: Boolean = false
) {
    private val charset: Charset
        get() {
            val charsetName = HttpHeaderParser.parseCharset(
                headers,
                StandardCharsets.UTF_8.name()
            )
            // Charset.forName throws on an unknown or malformed charset name, so body and
            // jsonObjectPayload fail as well.
            return Charset.forName(charsetName)
        }

    val headersAsMultiMap: Map<String, List<String>>
        get() {
            val multiMap: MutableMap<String, List<String>> = HashMap()
            for ((key, value) in headers) {
                // Splits on semicolons and trims, e.g. "text/html; charset=utf-8" becomes
                // ["text/html", "charset=utf-8"].
                multiMap[key] = value?.split(";")?.map { it.trim() } ?: listOf()
            }
            return multiMap
        }

    val jsonObjectPayload: JSONObject
        @Throws(JSONException::class)
        get() {
            val headerArray = JSONArray()
            // Each header becomes a name/value object, in the map's iteration order.
            for (key in headers.keys) {
                headerArray
                    .put(
                        JSONObject()
                            .put("name", key)
                            .put("value", headers[key])
                    )
            }

            val responsePayload = JSONObject()
                .put("status", status)
                .put("headers", headerArray)
                .put("body", body)

            // The flag is written only when true, so its absence means not encoded.
            if (isBase64Encoded) {
                responsePayload.put("base64EncodedResponse", true)
            }

            return JSONObject().put("RESTResponse", responsePayload)
        }

    val body: String
        get() = String(bodyBytes, charset)

    override fun toString(): String {
        return body
    }
}
