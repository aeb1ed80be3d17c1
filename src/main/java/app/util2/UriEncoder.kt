/*
 * Turns a content or file URI into a base64 data URI, optionally scaling images first, and writes
 * a DataUri's bytes to a temporary file under the cache's pdfs folder. toDataUri asks the
 * ContentResolver for the MIME type and stream, then either re-encodes through scaleAndEncode or
 * base64s the raw bytes; the last two helpers split a path into name and extension.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.galratra.android.plugins.FileManagementPlugin
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object UriEncoder {

    /**
     * Scales both sides by the same factor, truncating: an 800x600 image at 0.5 becomes 400x300,
     * and a scale that yields a side of 0 makes createScaledBitmap throw. The result is
     * recompressed at quality 90 as PNG, WEBP or, for any other type such as image/gif, JPEG, then
     * base64-encoded without line breaks.
     */
    private fun scaleAndEncode(stream: InputStream, mimeType: String, scale: Double): String {
        val bitmap = BitmapFactory.decodeStream(stream)
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt(),
            (bitmap.height * scale).toInt(),
            false
        )
        return ByteArrayOutputStream().use { stream ->
            val format =
                when (mimeType) {
                    "image/png" -> Bitmap.CompressFormat.PNG
                    "image/webp" -> Bitmap.CompressFormat.WEBP
                    else -> Bitmap.CompressFormat.JPEG
                }
            scaledBitmap.compress(format, 90, stream)
            Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        }
    }

    @Throws(FileNotFoundException::class)
    fun toDataUri(context: Context, filePath: String, scale: Double? = null): String {
        val uri = Uri.parse(filePath)
        val contentResolver = context.contentResolver
        // A null type becomes "", so the result then reads "data:;base64,..." and the image check
        // below fails.
        val mimeType: String? = contentResolver.getType(uri) ?: ""
        var b64Data = ""
        // Scaling happens only when a scale is given and the type starts with "image"; if
        // openInputStream returns null, b64Data stays empty.
        contentResolver.openInputStream(uri)?.use { stream ->
            if (scale != null && mimeType?.startsWith("image") != false) {
                b64Data = scaleAndEncode(stream, mimeType!!, scale)
            } else {
                b64Data = Base64.encodeToString(stream.readBytes(), Base64.NO_WRAP)
            }
        }
        return "data:$mimeType;base64,$b64Data"
    }

    @Throws(IOException::class)
    fun writeTempFile(context: Context, dataUri: DataUri): File {
        // With no filePath the name is "temp", which has no extension, so the temp file suffix is
        // just ".".
        val file = File(dataUri.filePath ?: "temp")
        return File.createTempFile(
            FileManagementPlugin.padPrefix(file.nameWithoutExtension),
            ".${file.extension}",
            File(context.cacheDir, "pdfs").apply {
                // mkdir creates only this last folder inside the cache directory.
                if (!this.exists()) {
                    this.mkdir()
                }
            }
        ).also { tempFile ->
            dataUri.data?.let {
                tempFile.writeBytes(it)
            }
        }
    }

    /**
     * A null path gives ""; otherwise "/a/report.pdf" gives "report" here and "pdf" from
     * getFileExtension.
     */
    fun getFileNameWithoutExtension(filePath: String?): String {
        return filePath?.let {
            File(it).nameWithoutExtension
        } ?: ""
    }

    fun getFileExtension(filePath: String?): String {
        return filePath?.let {
            File(it).extension
        } ?: ""
    }

}
