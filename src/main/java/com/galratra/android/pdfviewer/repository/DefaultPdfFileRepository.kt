/*
 * Turns a location string into a local PDF file for the viewer. fetchFile chooses by scheme: a
 * file: URL is used as a path, a data: URI is decoded and written to a temp file, and anything
 * else goes to getMediaFile. getMediaFile keys a file under cacheDir/pdfs by the md5 of the URL
 * and fills it from a CacheManager entry or a network download. Any exception along that path
 * reaches the caller as a failed Result, and a partly written file is deleted first.
 */
package com.galratra.android.pdfviewer.repository

import android.content.Context
import app.cache.CacheManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.pdfviewer.util.PdfUnavailableException
import kotlinx.coroutines.delay
import app.util2.AppLog
import app.util2.DataUri
import app.util2.UriEncoder
import app.util2.copyStreamToFile
import app.util2.md5
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

/**
 * Default implementation of [PdfFileSource] which gets the PDF bytes from the location provided.
 */
class DefaultPdfFileRepository(
    private val context: Context,
    private val cacheManager: CacheManager,
    private val networkManager: ADPNetworkManager,
    private val analyticsManager: AnalyticsManager
) : PdfFileSource {

    /**
     * runCatching turns every exception thrown in the branches, including PdfUnavailableException
     * and the mime-type error, into Result.failure instead of letting it propagate.
     */
    override suspend fun fetchFile(url: String, headers: Map<String, String>): Result<File> {
        return runCatching {
            val file: File = when {
                url.startsWith("file:") -> {
                    delay(800L)
                    File(url.replace("file://", ""))
                }

                url.startsWith("data:") -> {
                    val dataUri = DataUri.parse(url, StandardCharsets.UTF_8)
                    // A data URI with any other declared type, such as text/plain, throws here and
                    // so ends as a failed Result.
                    if (dataUri.mimeType != "application/pdf") {
                        throw RuntimeException("Incorrect dataUri mime type, type is not application/pdf")
                    }
                    UriEncoder.writeTempFile(context, dataUri)
                }

                else -> {
                    getMediaFile(url, headers)
                }
            }
            file
        }
    }

    /**
     * This only reports the chosen share-menu item to analytics.
     */
    override fun trackShareMenuItem(menuItemTitle: String) {
        analyticsManager.sendSimpleEvent("ShareMenu", "Selected", menuItemTitle, 1L)
    }

    /**
     * Returns the cached bytes for the URL, or null. An expired entry is deleted and gives null,
     * and an entry with no cacheControl counts as fresh.
     */
    private fun loadCachedPdf(url: String): ByteArray? {
        AppLog.logger.debug(TAG, "checkCacheForFile() url = $url")
        if (cacheManager.hasEntryForKey(url)) {
            val cacheEntry = cacheManager.getEntryForKey(url)
            val cacheControl = cacheEntry?.cacheControl
            if (cacheControl != null && cacheControl.isExpired) {
                cacheManager.deleteEntryForKey(url)
            } else {
                cacheEntry?.dataObject?.let { data ->
                    AppLog.logger.debug(TAG, "*** Found and returning cache for url = $url")
                    return data
                }
            }
        }
        return null
    }

    /**
     * Because the file name is the md5 of the URL, the same URL always maps to the same file. A
     * file that already exists is returned without any cache-expiry or network check.
     */
    private fun getMediaFile(url: String, headers: Map<String, String>): File {
        AppLog.logger.debug(TAG, "getMediaFileFromCacheOrNetwork() url = $url")
        val mediaFileDirectory = File(context.cacheDir, "pdfs")
        // A failed mkdir is only logged; the later write into the missing directory then throws
        // and is handled by the catch below.
        if (!mediaFileDirectory.exists() && !mediaFileDirectory.mkdir()) {
            AppLog.logger.warning(TAG, ERROR_DIR_CREATE)
        }

        val fileName = "${md5(url)}.pdf"
        // The file goes under the "pdfs" directory created above.
        val mediaFile = File(mediaFileDirectory, fileName)
        if (!mediaFile.exists()) {
            try {
                val cachedPdf = loadCachedPdf(url)
                if (cachedPdf != null) {
                    copyStreamToFile(BufferedInputStream(ByteArrayInputStream(cachedPdf)), mediaFile)
                } else {
                    AppLog.logger.debug(TAG, "No cache found for url = $url")
                    downloadPdf(url, headers, mediaFile)
                }
            } catch (e: Throwable) {
                mediaFile.delete()
                throw e
            }
        }
        return mediaFile
    }

    /**
     * Downloads a PDF from the provided [url] using the provided [headers] and saves the file to the provided [file].
     *
     * @return The downloaded file.
     */
    private fun downloadPdf(url: String, headers: Map<String, String>, file: File): File {
        AppLog.logger.debug(TAG, "getPdfFile() url = $url")
        // The timing covers only executeHeaderRequest up to the response, not the body copy. The
        // difference is sent as the analytics event value.
        val requestStartTime = System.currentTimeMillis()
        val requestEndTime: Long

        with(networkManager.executeHeaderRequest(url, headers)) {
            requestEndTime = System.currentTimeMillis()

            val body = body
            // This shadows the headers parameter with the response headers, which are the ones
            // read below.
            val headers = this.headers

            // Any code other than 200, including other 2xx codes, or a missing body ends the
            // download with PdfUnavailableException.
            if (code != HttpURLConnection.HTTP_OK || body == null) {
                AppLog.logger.warning(TAG, "$ERROR_DOC_NOT_AVAILABLE status code = $code | body = $body")
                throw PdfUnavailableException(ERROR_FILE_DOWNLOAD)
            } else {
                // Keeps the part before the first ";", so "application/pdf; charset=binary" gives
                // "application/pdf". A missing header gives null, which the check below does not
                // match.
                val contentType = headers["Content-Type"]?.split(";".toRegex())?.dropLastWhile {
                    it.isEmpty()
                }?.toTypedArray()?.get(0)

                // The comparison ignores case, so "Application/PDF" is accepted.
                if (PDF_CONTENT_TYPE.equals(contentType, ignoreCase = true)) {
                    copyStreamToFile(BufferedInputStream(body.byteStream()), file)
                    analyticsManager.sendSimpleEvent(
                        "PDF",
                        "LoadingPDF",
                        url,
                        requestEndTime - requestStartTime
                    )
                    return file
                }
            }
        }
        // Reached when a 200 response has a non-PDF or absent Content-Type, so the file is left
        // unwritten.
        throw PdfUnavailableException(ERROR_FILE_DOWNLOAD)
    }

    companion object {
        private const val TAG = "DefaultPdfFileRepository"

        /**
         * Error when the directory for caching pdf files can not be created.
         */
        private const val ERROR_DIR_CREATE = "The directory was not able to be created!"

        /**
         * Error when the document is not available.
         */
        private const val ERROR_DOC_NOT_AVAILABLE = "PDF was NOT available"

        /**
         * Default error message for a failed file download.
         */
        private const val ERROR_FILE_DOWNLOAD = "The media file was not able to be downloaded!"

        /**
         * In our current PDF implementation we are only handling the 1 content type.
         */
        private const val PDF_CONTENT_TYPE = "application/pdf"
    }
}
