package com.galratra.android.networking

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Builds a multipart/form-data body by hand, for uploads whose file parts go base64 encoded
 * (FileManagementPlugin.uploadFile2). Parts are a "json" field and files read through the
 * content resolver; build() gives the bytes, to be sent with the boundary in the content type.
 */
class MultipartBuilder(private val context: Context) {

    val boundary: String = "----WiselyBoundary" + UUID.randomUUID().toString().replace("-", "")

    private val body = ByteArrayOutputStream()

    fun addJson(json: String): MultipartBuilder {
        startPart("form-data; name=\"json\"", "application/json; charset=UTF-8", null)
        body.write(json.toByteArray(Charsets.UTF_8))
        body.write(CRLF)
        return this
    }

    /**
     * Adds the file behind the URI (content: or file:) as an "uploadfile" part, base64 encoded
     * when asked.
     */
    @Throws(FileNotFoundException::class)
    fun addFile(fileName: String, uri: String, mimeType: String, base64Encode: Boolean): MultipartBuilder {
        val bytes = context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
            ?: throw FileNotFoundException("No data for $uri")
        startPart(
            "form-data; name=\"uploadfile\"; filename=\"${fileName.replace("\"", "%22")}\"",
            mimeType,
            if (base64Encode) "base64" else null
        )
        body.write(if (base64Encode) Base64.encode(bytes, Base64.NO_WRAP) else bytes)
        body.write(CRLF)
        return this
    }

    /** The whole body, closed with the final boundary. */
    fun build(): ByteArray {
        val out = ByteArrayOutputStream()
        body.writeTo(out)
        out.write("--$boundary--\r\n".toByteArray(Charsets.UTF_8))
        return out.toByteArray()
    }

    private fun startPart(disposition: String, contentType: String, transferEncoding: String?) {
        val header = StringBuilder()
            .append("--").append(boundary).append("\r\n")
            .append("Content-Disposition: ").append(disposition).append("\r\n")
            .append("Content-Type: ").append(contentType).append("\r\n")
        transferEncoding?.let { header.append("Content-Transfer-Encoding: ").append(it).append("\r\n") }
        header.append("\r\n")
        body.write(header.toString().toByteArray(Charsets.UTF_8))
    }

    private companion object {
        val CRLF = "\r\n".toByteArray(Charsets.UTF_8)
    }
}
