package app.util2

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/**
 * A parsed "data:" URI (RFC 2397): the media type, the file name its "name" or "filename"
 * parameter gives, and the payload's bytes. A ";base64" payload is decoded from base64; any other
 * payload is text whose %XX escapes are bytes and whose other characters are taken in the given
 * charset. A URI that is not a well-formed data URI gives null type and data.
 */
class DataUri(val mimeType: String?, val filePath: String?, val data: ByteArray?) {

    companion object {
        private const val SCHEME = "data:"

        @JvmStatic
        fun parse(uri: String, charset: Charset): DataUri {
            val text = uri.trim()
            val comma = text.indexOf(',')
            if (!text.startsWith(SCHEME, ignoreCase = true) || comma < 0) {
                return DataUri(null, null, null)
            }
            val params = text.substring(SCHEME.length, comma).split(';')
            // RFC 2397: without a media type the data is text/plain
            val mimeType = params[0].trim().lowercase().ifEmpty { "text/plain" }
            var isBase64 = false
            var name: String? = null
            params.drop(1).forEach { param ->
                val key = param.substringBefore('=').trim().lowercase()
                when {
                    key == "base64" && !param.contains('=') -> isBase64 = true
                    key == "name" || key == "filename" -> name = decodeText(param.substringAfter('='), charset).toString(charset)
                }
            }
            val payload = text.substring(comma + 1)
            val data = if (isBase64) {
                try {
                    Base64.decode(decodeText(payload, Charsets.US_ASCII), Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    return DataUri(mimeType, name, null)
                }
            } else {
                decodeText(payload, charset)
            }
            return DataUri(mimeType, name, data)
        }

        /** %XX escapes become their byte; every other character is encoded in the charset. */
        private fun decodeText(text: String, charset: Charset): ByteArray {
            val out = ByteArrayOutputStream(text.length)
            var i = 0
            while (i < text.length) {
                val c = text[i]
                val hex = if (c == '%' && i + 2 < text.length &&
                    Character.digit(text[i + 1], 16) >= 0 && Character.digit(text[i + 2], 16) >= 0
                ) text.substring(i + 1, i + 3).toInt(16) else null
                if (hex != null) {
                    out.write(hex)
                    i += 3
                } else {
                    out.write(c.toString().toByteArray(charset))
                    i++
                }
            }
            return out.toByteArray()
        }
    }
}
