/*
 * Describes a file chosen for upload and builds one from a content Uri by querying its provider
 * for display name and size. The Uri string becomes filePath, and isImage classifies the file by
 * its name's extension through the platform MIME map.
 */
package com.galratra.android.models.plugin.filemanagement

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import app.util2.AppLog
import app.util2.UriEncoder

@Keep
class UploadFile(
    var fileName: String,
    var filePath: String,
    var fileSize: Long = 0,
    var name: String? = "",
) {

    companion object {
        private const val LOGTAG = "UploadFile"

        /**
         * Returns null when the query yields no cursor or no rows; use closes the cursor on every
         * path.
         */
        fun createWithUri(context: Context, uri: Uri): UploadFile? {
            val cursor = context.contentResolver.query(uri, null, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val displayName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    AppLog.logger.info(LOGTAG, "Display Name: $displayName")

                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    // When the provider reports no size, the size is -1 rather than an error;
                    // otherwise the column is read as a string and parsed.
                    val size = if (!it.isNull(sizeIndex)) {
                        it.getString(sizeIndex).toLong()
                    } else {
                        -1L
                    }
                    AppLog.logger.info(LOGTAG, "Size: $size")
                    return UploadFile(displayName, uri.toString(), size, displayName)
                }

            }
            return null
        }
    }

    fun isImage(): Boolean {
        var ext: String? = UriEncoder.getFileExtension(fileName)
        val mt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        ext = mt?.substringBefore("/")
        return ext?.contains("image") == true
    }

}
