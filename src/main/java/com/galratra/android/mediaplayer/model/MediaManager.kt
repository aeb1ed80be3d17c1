/*
 * Resolves a media URL to a local File by checking, in order, a "file:" path, an MD5-named file in
 * the data cache directory, bytes stored in CacheManager under the URL, and finally a network
 * download. A downloaded file is written to the cache directory first. It is then stored in
 * CacheManager on a separate thread with a three-day expiry, so a later call can rebuild the file
 * if the disk copy is gone. The load time of each completed request is sent to AnalyticsManager.
 */
package com.galratra.android.mediaplayer.model

import android.content.Context
import app.cache.CacheControl
import app.cache.CacheEntry
import app.cache.CacheManager
import app.cache.CacheUtils
import kotlin.concurrent.thread as startThread
import localization.LocalizationManager
import app.mediaplayer.model.MediaModel
import app.util2.AppLog
import app.util2.copyStreamToFile
import app.util2.md5
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap

class MediaManager(
    mContext: Context,
    private val cacheManager: CacheManager,
    private val networkManager: ADPNetworkManager,
    private val analyticsManager: AnalyticsManager
) : MediaModel {

    /**
     * All MD5-named media files live here, and this directory is resolved once at construction.
     */
    private val cacheDir = createCacheDir(mContext)

    private fun saveToCache(url: String, file: File) {
        // Files over 25,000,000 bytes are skipped, because the whole file is read into memory as
        // the entry's data.
        if (file.length() > 25000000L) {
            // do not cache large files
            return
        }

        // Save Cache Entry
        val cacheControl = CacheControl.FACTORY.createEmpty(CacheControl.DataType.kCCDTObject)
        cacheControl.expirationDate = createExpiryDate()

        val localizationUtils = LocalizationManager.utils
        // Uses the current locale tag, or the fallback tag when that is null.
        cacheControl.languageCode = localizationUtils.getLocaleTagOrDefault() ?: localizationUtils.getFallbackLocaleTag()

        val cacheEntry = CacheEntry.FACTORY.createFromBytes(
            key = url,
            cacheControl = cacheControl,
            dataObject = file.readBytes(),
            dataAttributes = HashMap()
        )

        cacheManager.storeEntry(cacheEntry)
    }

    /**
     * Returns null when there is no entry, the entry has no data, or the entry has expired. An
     * expired entry is also removed. An entry without cache control counts as not expired.
     */
    private fun getCachedBytes(url: String): ByteArray? {
        AppLog.logger.debug("MediaManager", "checkCacheForFile() url = $url")

        if (cacheManager.hasEntryForKey(url)) {
            val cacheEntry: CacheEntry? = cacheManager.getEntryForKey(url)
            val cacheControl = cacheEntry?.cacheControl
            val isExpired = cacheControl?.isExpired ?: false

            if (isExpired) {
                cacheManager.removeEntryForKey(key = url)
            } else {
                val bytes = cacheEntry?.dataObject
                if (bytes != null) {
                    AppLog.logger.debug("MediaManager", "*** Found and returning cache for url = $url")
                    return bytes
                }
            }
        }

        return null
    }

    private fun fetchMediaFile(url: String): File {
        AppLog.logger.debug("MediaManager", "getMediaFileFromCacheOrNetwork() url = $url")

        // The URL's MD5 is the file name, so each URL maps to one fixed path. A file already at
        // that path is returned without any expiry check.
        val md5FileName = md5(url)
        val cacheFile = File(cacheDir, md5FileName)

        if (cacheFile.exists()) {
            return cacheFile
        }

        val cachedBytes = getCachedBytes(url)
        if (cachedBytes != null) {
            val inputStream = ByteArrayInputStream(cachedBytes)
            val bufferedInputStream = BufferedInputStream(inputStream)
            // This rebuilds the disk copy, so the next call is answered by the exists() check
            // above.
            copyStreamToFile(bufferedInputStream, cacheFile)
            return cacheFile
        } else {
            AppLog.logger.debug("MediaManager", "No cache found for url = $url")
        }

        return downloadMedia(url, cacheFile)
    }

    /**
     * Downloads url into cacheFile. Any status other than 200, including 206 or 304, throws
     * MediaUnavailableException, as does a missing body. Errors from the request or the copy
     * propagate to the caller.
     */
    @Suppress("NestedBlockDepth")
    private fun downloadMedia(url: String, cacheFile: File): File {
        var startTime: Long = 0
        var endTime: Long = 0

        val response: Response
        try {
            startTime = System.currentTimeMillis()
            response = networkManager.executeHeaderRequest(url)
            endTime = System.currentTimeMillis()
        } finally {
            // If executeHeaderRequest throws, endTime stays 0, so no timing event is sent and the
            // exception propagates.
            if (startTime != 0L && endTime != 0L) {
                analyticsManager.sendSimpleEvent(
                    "Media",
                    "LoadingMedia",
                    url,
                    endTime - startTime
                )
            }
        }

        if (response.code != HttpURLConnection.HTTP_OK) {
            // Only supporting [HttpURLConnection.HTTP_OK] atm.
            AppLog.logger.warning("MediaManager", "UNEXPECTED STATUS CODE = ${response.code}")
            throw MediaUnavailableException("Unexpected status code ${response.code} returned from server")
        }

        val responseBody = response.body
        if (responseBody == null) {
            AppLog.logger.warning("MediaManager", "The response body ws = ${response.body}")
            throw MediaUnavailableException("The media file was not able to be downloaded!")
        }

        val bufferedInputStream = BufferedInputStream(responseBody.byteStream())
        try {
            copyStreamToFile(bufferedInputStream, cacheFile)
        } catch (e: Throwable) {
            // The partial file is deleted, because fetchMediaFile would otherwise return it as
            // complete on the next call.
            cacheFile.delete()
            throw e
        }

        // Runs on a new thread, so the file is returned before the cache entry is stored, and
        // failures in saveToCache never reach the caller.
        startThread(true) { saveToCache(url, cacheFile) }
        return cacheFile
    }

    override fun getFile(url: String): File = if (url.startsWith("file:")) {
        val filePath = url.replace("file://", "")
        File(filePath)
    } else {
        fetchMediaFile(url)
    }

    companion object {

        private fun createCacheDir(context: Context): File {
            val dataCacheFile: File = CacheUtils.getDataCacheFile(
                context, true, true
            )
            if (!dataCacheFile.exists()) {
                dataCacheFile.mkdir()
            }
            return dataCacheFile
        }

        private fun createExpiryDate(): Date {
            val currentTime = System.currentTimeMillis()
            // 259,200,000 ms is 72 hours, so entries expire three days after being saved.
            return Date(currentTime + 259200000)
        }
    }
}
