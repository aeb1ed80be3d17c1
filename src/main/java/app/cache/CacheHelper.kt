/*
 * Stores and reads JSON objects in one of two cache managers, chosen on each call by
 * useSessionCache. Writes wrap the JSON text in a CacheEntry whose CacheControl holds the expiry
 * and current language code, then read the entry back. Reads treat a missing or expired entry as
 * null and turn the stored UTF-8 bytes back into a JSONObject.
 */
package app.cache

import app.util2.AppLog
import localization.LocalizationManager
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class CacheHelper(
    private val mEncryptedCacheManager: EncryptedCacheManager,
    private val mSessionEncryptedCacheManager: SessionEncryptedCacheManager
) {
    private val tag = "CachePlugin"

    /**
     * Returns null instead of throwing when the bytes are not valid JSON, and logs the error.
     */
    private fun parseJsonObject(bytes: ByteArray): JSONObject? {
        var jsonObject: JSONObject?
        try {
            jsonObject = JSONObject(String(bytes, StandardCharsets.UTF_8))
            AppLog.logger.debug(tag, "JSONObject cache response = $jsonObject")
        } catch (e: JSONException) {
            AppLog.logger.i(tag, "Error converting cache data back to JSONObject! ", e)
            jsonObject = null
        }
        return jsonObject
    }

    /**
     * The entry is removed before the expiry check, so each call consumes it: a second call for
     * the same key returns null even if the first one succeeded.
     */
    fun getCachedObject(
        cacheKey: String,
        useSessionCache: Boolean
    ): JSONObject? {
        val selectCache = selectCache(useSessionCache)
        val entryForKey = selectCache.getEntryForKey(cacheKey)
        selectCache.removeEntryForKey(cacheKey)
        if (entryForKey == null || entryForKey.cacheControl.isExpired) {
            return null
        }
        return parseJsonObject(entryForKey.dataObject)
    }

    /**
     * Unlike getCachedObject, a valid entry stays in the cache; only an expired one is removed.
     */
    fun getObjectAndRemoveIfExpired(
        cacheKey: String,
        useSessionCache: Boolean
    ): JSONObject? {
        val selectCache = selectCache(useSessionCache)
        val entryForKey = selectCache.getEntryForKey(cacheKey)
        if (entryForKey == null) {
            return null
        }
        if (entryForKey.cacheControl.isExpired) {
            selectCache.removeEntryForKey(cacheKey)
            return null
        }
        return parseJsonObject(entryForKey.dataObject)
    }

    fun putCachedObject(
        cacheKey: String,
        cacheObject: JSONObject,
        useSessionCache: Boolean,
        expirySeconds: Int
    ): JSONObject? {
        val date: Date
        val cacheControl = CacheControl.createEmpty(CacheControl.DataType.kCCDTObject)
        // A negative lifetime means the entry never expires
        if (expirySeconds >= 0) {
            val instance = Calendar.getInstance()
            // An expirySeconds of 300 gives an expiry five minutes from now.
            instance.add(Calendar.SECOND, expirySeconds)
            date = instance.time
        } else {
            date = Date(Long.MAX_VALUE)
        }
        cacheControl.expirationDate = date
        cacheControl.languageCode = LocalizationManager.currentLanguageCode()
        val jsonText: String = cacheObject.toString()
        val data = jsonText.toByteArray()
        val entry = CacheEntry.FACTORY.createFromBytes(cacheKey, cacheControl, data, HashMap<Any, Any>())
        val selectCache = selectCache(useSessionCache)
        selectCache.storeEntry(entry)
        // Reading back returns what the store actually holds, or null if it holds nothing or the
        // entry is already expired.
        val entryForKey = selectCache.getEntryForKey(cacheKey)
        return if (entryForKey != null && !entryForKey.cacheControl.isExpired) {
            parseJsonObject(entryForKey.dataObject)
        } else null
    }

    private fun selectCache(useSessionCache: Boolean): CacheManager {
        return if (useSessionCache) mSessionEncryptedCacheManager else mEncryptedCacheManager
    }
}
