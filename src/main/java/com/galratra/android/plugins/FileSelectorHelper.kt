/*
 * Handles the results of file-picking and photo-taking activities and reports them to a
 * PluginResultCallback as maps with filePath, fileName and fileSize entries. selectFiles stores
 * the callback that onActivityResult2 later reports to, so it must run before any result comes
 * back. Each picked URI is copied into a temp file under the cache's upload_docs directory and
 * then read back through the app's FileProvider authority. A photo result is read from imagePath
 * through the same authority. createUploadFile and padFileName build the temp file's name from the
 * source file's name.
 */
package com.galratra.android.plugins

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.galratra.android.models.plugin.filemanagement.UploadFile
import com.galratra.android.ui.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.util2.AppLog
import requests.FileSelectRequest
import requests.FileUploadRequest

class FileSelectorHelper : BaseActivity.ActivityResultListener {

    /**
     * Both branches of onActivityResult2 read this field, so a result that arrives before
     * selectFiles has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: PluginResultCallback

    /**
     * Must be assigned before a TAKE_PHOTO_CODE result arrives, because that branch builds its
     * File from it.
     */
    private lateinit var imagePath: String

    @Keep
    @PluginAction(action = SELECT_FILES)
    fun selectFiles(
        activity: Activity,
        fragment: Fragment,
        req: FileSelectRequest,
        callback: PluginResultCallback
    ) {
        // Kept so the later activity result can be delivered to the same caller.
        this.callback = callback
        TODO()
    }

    override fun onActivityResult2(context: Context, requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.logger.debug("FileSelectorHelper", "onActivityResult requestCode: $requestCode resultCode: $resultCode intent extras: ${intent?.extras}")
        // A requestCode other than the two constants matches no branch, so no callback method is
        // called.
        when (requestCode) {
            TAKE_PHOTO_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val emptyList = mapOf<String, Any>()
                    val result = FileProvider.getUriForFile(context, getFileProviderAuthority(context), File(imagePath))
                    // A null from createWithUri leaves image null, and it is then replaced by an
                    // empty map, so success is still reported with a one-element list rather than
                    // an error.
                    var image: Map<String, Any>? =
                        UploadFile.createWithUri(context, result)?.let {
                            mapOf("filePath" to it.filePath, "fileName" to it.fileName, "fileSize" to it.fileSize)
                        }

                    // prevent null
                    if (image == null)
                        image = emptyList

                    callback.onResult("Success", listOf(image))
                } else {
                    callback.onError("Bad Result Code=$resultCode")
                }
            }
            SELECT_FILES_CODE -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val files = mutableListOf<Uri>()
                    // A single-item data URI takes priority, and clipData is read only when data
                    // is null.
                    if (intent.data != null) {
                        // Got single file back
                        val uri =
                            intent.data
                        if (uri != null) {
                            files.add(uri)
                        }
                    } else if (intent.clipData != null) {
                        // Got multiple files back
                        intent.clipData?.let {
                            for (i in 0 until it.itemCount) {
                                val uri =
                                    it.getItemAt(i)?.uri
                                if (uri != null) {
                                    files.add(uri)
                                }
                            }
                        }
                    }

                    // copyUriToCache returns an empty map when a copy fails, so the list has one
                    // entry per URI. For example, two URIs with one failed copy give [fileMap,
                    // {}]. The error branch is taken only when no URI was found at all.
                    val result = files.map { copyUriToCache(context, it) }
                    if (result.isNotEmpty()) callback.onResult(
                        "Success",
                        result
                    ) else callback.onError("Error finding files")
                } else {
                    callback.onError("Bad Result Code=$resultCode or Intent=$intent")
                }
            }
        }
    }

    /**
     * Returns the metadata of the cached copy, not of the source URI. It returns an empty map if
     * the source can't be described, if the provider or metadata step yields null, or if an
     * IOException occurs.
     */
    private fun copyUriToCache(context: Context, uri: Uri): Map<String, Any> {
        val defaultMap: Map<String, Any> = mapOf()
        UploadFile.createWithUri(context, uri)?.let { file ->
            try {
                val tempFile = createUploadFile(context, file.fileName)
                // If openInputStream returns null, nothing is copied and the empty temp file is
                // still described and returned.
                FileOutputStream(tempFile).use { fileStream ->
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        inputStream.copyTo(fileStream, 2048)
                    }
                }
                FileProvider.getUriForFile(context, getFileProviderAuthority(context), tempFile)?.let { tempUri ->
                    UploadFile.createWithUri(context, tempUri)?.let { tempUploadFile ->
                        return mapOf("filePath" to tempUploadFile.filePath, "fileName" to tempUploadFile.fileName, "fileSize" to tempUploadFile.fileSize)
                    }
                }
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable("FileSelectorHelper", "Exception selecting file for upload", e)
            }
        }
        return defaultMap
    }

    @Keep
    @PluginAction(action = UPLOAD_FILES)
    suspend fun uploadFiles(
        context: Activity,
        fileUploadRequest: FileUploadRequest,
        pluginCallback: PluginErrorCallback
    ) {
        try {
            TODO()
        } catch (e: Exception) {
            AppLog.logger.errorWithThrowable("FileSelectorHelper", "Exception caught in UploadFiles()", e)
            AppLog.logger.logCrash("FileSelectorHelper", e)
            pluginCallback.onError("Exception caught in UploadFiles() $e")
        }
    }

    /**
     * generate a temp file in a cache of upload docs
     *
     * Example path:
     * base/cache/upload_docs/TheOriginalFileName1234.pdf
     */
    @Throws(IOException::class)
    fun createUploadFile(context: Context, filename: String): File {
        // If the name has no extension, extension is empty and the suffix becomes ".". A name such
        // as "a.txt" gives prefix "a00" and suffix ".txt".
        val file = File(filename)
        val extension = file.extension
        val name = file.nameWithoutExtension
        val prefix = padFileName(name)

        // createTempFile adds generated characters between the prefix and the suffix, so repeated
        // names don't collide.
        return File.createTempFile(prefix, ".$extension", getUploadDirectory(context).also { directory ->
            if (!directory.exists()) {
                // mkdir creates only the last directory level, which relies on cacheDir already
                // existing.
                directory.mkdir()
            }
        })
    }

    private fun getUploadDirectory(context: Context) = File(context.cacheDir, "upload_docs")

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
     * authority is configured for the app.
     */
    private fun getFileProviderAuthority(context: Context) = "${context.packageName}.fileprovider"

    companion object {
        /**
         * onActivityResult2 branches on these request codes.
         */
        private const val SELECT_FILES_CODE = 2222
        private const val TAKE_PHOTO_CODE = 1111

        private const val SELECT_FILES = "selectFiles"
        private const val UPLOAD_FILES = "uploadFiles"

        /**
         * We have to pad the file name length since the [File.createTempFile] function
         * requires it be at least 3 chars long
         */
        fun padFileName(filename: String): String {
            var filePrefix = filename
            // Names of three or more characters are returned unchanged. "x" becomes "x00".
            while (filePrefix.length < 3) {
                filePrefix += "0"
            }
            return filePrefix
        }
    }
}
