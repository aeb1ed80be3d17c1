/*
 * Holds the caching rules for one cached item and can derive them from HTTP response headers. The
 * secondary constructor runs parseHeaders, which reads ETag, then Expires, then Cache-Control, so
 * later directives overwrite an expiry set earlier, and falls back to a default lifetime when
 * nothing set a date. The resulting expirationDate drives isExpired, and languageCode drives
 * matchesLanguage. The companion builds empty instances, header-based ones with a 14400-second
 * default, or fully specified ones.
 */
package app.cache

import app.util2.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CacheControl(val dataType: DataType) {
    // Lifetime last derived from the response headers
    private var now: Double = Double.MAX_VALUE

    enum class DataType {
        kCCDTUnknown,
        kCCDTText,
        kCCDTZippedText,
        kCCDTObject
    }

    var noCache: Boolean = false
        private set
    private var mustRevalidate: Boolean = false
    var adpRefresh: Int = 0

    var expirationDate: Date? = null
    var languageCode: String? = null
    var eTag: String? = null
    var minFresh: Int = 0
    var maxStale: Int = 0
    var maxAge: Int = 0
    var createdAt: Date = Date()

    /**
     * This is the ordinal of dataType, so reordering or inserting DataType constants changes the
     * ids of existing values.
     */
    val dataTypeId: Int
        get() = this.dataType.ordinal

    /**
     * A null expirationDate counts as not expired, so a dateless entry never expires; otherwise it
     * is expired once the date is strictly before now.
     */
    val isExpired: Boolean
        get() = this.expirationDate?.before(Date()) ?: false

    constructor(
        requestHeaders: Map<String, List<String>>,
        dataType: DataType,
        languageCode: String,
        defaultMaxAge: Double
    ) : this(dataType) {
        parseHeaders(requestHeaders, languageCode, defaultMaxAge)
    }

    private fun parseHeaders(
        requestHeaders: Map<String, List<String>>,
        languageCode: String,
        defaultMaxAge: Double
    ) {
        // Both fields are reset first, so the fallback at the end fires only when no header in
        // this call produced a date.
        this.now = Double.MAX_VALUE
        this.expirationDate = null
        // Map lookup is case-sensitive, so both spellings are tried, and only the first value is
        // kept.
        var etagValues: List<String>? = requestHeaders.get("ETag")
        if (etagValues == null) {
            etagValues = requestHeaders.get("etag")
        }
        if (etagValues != null && etagValues.isNotEmpty()) {
            this.eTag = etagValues.get(0)
        }
        val expiresValues: List<String>? = requestHeaders.get("Expires")
        if (expiresValues != null && expiresValues.isNotEmpty()) {
            val expiresText = expiresValues.get(0)
            // The text must follow the year-month-day hour:minute:second pattern in the device's
            // default locale and time zone; anything else is logged and leaves the expiry unset.
            val dateInstance = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            var parse: Date? = null
            try {
                parse = dateInstance.parse(expiresText)
            } catch (e: ParseException) {
                AppLog.logger.i("CacheControl", "DateFormat Parse Exception:", e)
            }
            if (parse != null) {
                this.expirationDate = parse
                this.now = parse.getTime().toDouble() - Date().getTime().toDouble()
            }
        }
        val cacheControlValues: List<String>? = requestHeaders.get("Cache-Control")
        if (cacheControlValues != null && cacheControlValues.isNotEmpty()) {
            // Only the first Cache-Control value is split on commas, so "max-age=60, no-cache"
            // gives two directives, handled in order, with the last one setting the expiry.
            for (directive in Regex(",").split(cacheControlValues.get(0), 0).toTypedArray()) {
                var name: String? = null
                var value: String? = null
                // Empty or whitespace-only pieces become null, so a bare "max-age=" is skipped by
                // the value checks below.
                val parts: List<String> = Regex("=").split(directive, 0)
                if (parts.isNotEmpty()) {
                    var hasValue = false
                    name = parts.get(0).trim { it <= ' ' }
                    if (name.isEmpty()) {
                        name = null
                    }
                    if (parts.size > 1) {
                        hasValue = true
                    }
                    if (hasValue) {
                        value = parts.get(1).trim { it <= ' ' }
                        if (value.isEmpty()) {
                            value = null
                        }
                    }
                }
                if (name != null) {
                    if (name.equals("max-age", ignoreCase = true) && value != null) {
                        if (value.equals("Forever", ignoreCase = true)) {
                            this.now = 1.5768E9
                            this.expirationDate = dateAfterSeconds(this.now)
                        } else {
                            this.now = value.toDouble()
                            // One second is subtracted and the result floored at zero: max-age=60
                            // gives 59 seconds, and max-age=0 gives 0, an expiry at the present
                            // moment.
                            this.now = (now - 1).coerceAtLeast(0.0)
                            this.expirationDate = dateAfterSeconds(this.now)
                        }
                    } else if (name.equals("must-revalidate", ignoreCase = true)) {
                        this.mustRevalidate = true
                    } else if (name.equals("no-cache", ignoreCase = true)) {
                        this.noCache = true
                        // Expiry equals the creation time, so isExpired turns true as soon as the
                        // clock passes it.
                        this.expirationDate = this.createdAt
                    } else if (name.equals("adp-refresh", ignoreCase = true) && value != null && value.isNotEmpty()) {
                        val refresh = value.toDouble()
                        if (!(refresh == Double.MAX_VALUE || refresh == Double.MIN_VALUE)) {
                            // Values below 1 are raised to 1 and others truncated, so 0.4 gives 1
                            // and 30.7 gives 30; the two Double extremes leave adpRefresh
                            // unchanged.
                            this.adpRefresh = if (refresh < 1.0) 1 else refresh.toInt()
                        }
                    }
                }
            }
        }
        // With no usable headers, createFromHeaders ends up with an expiry 14400 seconds after
        // parsing.
        if (this.expirationDate == null) {
            this.now = defaultMaxAge
            this.expirationDate = dateAfterSeconds(this.now)
        }
        this.languageCode = languageCode
    }

    /**
     * A null code matches only a null stored code, a stored null matches no other code, and * on
     * either side matches anything, so "en" against "*" is true.
     */
    fun matchesLanguage(code: String?): Boolean {
        return if (code == null) {
            this.languageCode == null
        } else {
            this.languageCode != null && (code == "*" || this.languageCode == "*" || code == this.languageCode)
        }
    }

    companion object FACTORY {
        /**
         * Fractional seconds are truncated by toInt, so 59.9 adds 59 seconds to the current time.
         */
        private fun dateAfterSeconds(seconds: Double): Date {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, seconds.toInt())
            return calendar.time
        }

        /**
         * No expiration date is set, so the result reports not expired until one is assigned.
         */
        fun createEmpty(dataType: DataType): CacheControl {
            return CacheControl(dataType)
        }

        fun createFromHeaders(
            requestHeaders: Map<String, List<String>>,
            dataType: DataType,
            languageCd: String
        ): CacheControl {
            return CacheControl(requestHeaders, dataType, languageCd, 14400.0)
        }

        /**
         * Fields are set directly without parsing, leaving noCache and mustRevalidate false and
         * createdAt at construction time.
         */
        fun create(
            minFresh: Int,
            maxStale: Int,
            maxAge: Int,
            adpRefresh: Int,
            expirationDt: Date,
            dataType: DataType,
            languageCode: String?,
            eTag: String?
        ): CacheControl {
            val cacheControl = CacheControl(dataType)
            cacheControl.minFresh = minFresh
            cacheControl.maxStale = maxStale
            cacheControl.maxAge = maxAge
            cacheControl.adpRefresh = adpRefresh
            cacheControl.expirationDate = expirationDt
            cacheControl.languageCode = languageCode
            cacheControl.eTag = eTag
            return cacheControl
        }
    }
}
