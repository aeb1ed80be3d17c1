// Stand-in server part for the cheque OCR service (com.welnolor.mobileocr's OcrRepository posts to
// it). Not the vendor's OCR: it knows the cheques registered with it (image bytes -> the numbers
// printed on them) and reads an upload by finding the same image among them. Meant to be mounted
// in the app's stand-in server under the OCR URL path (e.g. /redboxroute/.../ocr-requests).
package standin

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class OcrRequestsHandler {

    class Answer(val code: Int, val body: String)

    private class Cheque(val routingNumber: String, val accountNumber: String, val bankNumber: String)

    private val cheques = ConcurrentHashMap<String, Cheque>()

    /** Stores a cheque image with the numbers it carries. */
    fun register(image: ByteArray, routingNumber: String, accountNumber: String, bankNumber: String) {
        cheques[digest(image)] = Cheque(routingNumber, accountNumber, bankNumber)
    }

    /** Answers a multipart/form-data POST with the parts countryCode and image. */
    fun handle(method: String, contentType: String?, body: ByteArray): Answer {
        if (method != "POST") return Answer(405, """{"error":"method not allowed"}""")
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return Answer(400, """{"error":"multipart body expected"}""")
        val parts = parseMultipart(body, boundary)
        val image = parts["image"]
        if (image == null || image.isEmpty()) return Answer(400, """{"error":"no image"}""")
        if (parts["countryCode"]?.toString(Charsets.UTF_8).isNullOrEmpty()) {
            return Answer(400, """{"error":"no countryCode"}""")
        }
        val cheque = cheques[digest(image)] ?: return Answer(422, """{"error":"cheque not readable"}""")
        return Answer(
            200,
            """{"financialAccount":{"routingNumber":"${cheque.routingNumber}",""" +
                """"financialInstitutionNumber":"${cheque.bankNumber}","accountNumber":"${cheque.accountNumber}"}}"""
        )
    }

    private fun digest(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Splits a multipart/form-data body into its parts by their name. */
    private fun parseMultipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val result = HashMap<String, ByteArray>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size
            if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            val part = body.copyOfRange(partStart + 2, next - 2) // drop the CRLF after the delimiter and before the next
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headerEnd >= 0) {
                val headers = String(part, 0, headerEnd, Charsets.ISO_8859_1)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name != null) result[name] = part.copyOfRange(headerEnd + 4, part.size)
            }
            start = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
