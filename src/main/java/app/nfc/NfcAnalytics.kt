/*
 * Reports NFC scanner events to analytics. Each scan call sends a legacy event under the mutable
 * source label and then a GA4 status event. The GA4 events carry one extra dimension,
 * CustomDimension_13. It marks whether the app was in the background, or holds the error message
 * for a failed write.
 */
package app.nfc

import com.galratra.android.analytics.AnalyticsManager

open class NfcAnalytics(private val mAnalyticsManager: AnalyticsManager) {
    companion object {
        enum class ScanCategory {
            Time
        }
    }

    /**
     * Category of the legacy events. Subclasses overwrite it in init, so every event from that
     * instance carries the new label.
     */
    var source: String = "Nfc"

    fun nfcScanStart(category: NfcAnalytics.Companion.ScanCategory, isAppInBackground : Boolean = false) {
        mAnalyticsManager.sendEvent(source, category.toString(), "Scan Started", "NFC Scanner", 0, false)
        val mAdditionalData: Map<String, String> = mapOf(
            "CustomDimension_13" to if (isAppInBackground) "OfflineTime" else "Time"
        )
        mAnalyticsManager.sendGA4("NFCCodeScanner_Status", "NFCCodeScanner", "Status", "ScanStarted", 0, null, mAdditionalData)
    }

    fun nfcScanSuccessful(category: NfcAnalytics.Companion.ScanCategory, value: Long, isAppInBackground: Boolean = false) {
        mAnalyticsManager.sendEvent(source, category.toString(), "Successful Scan", "NFC Scanner", value, false)
        val mAdditionalData: Map<String, String> = mapOf(
            "CustomDimension_13" to if (isAppInBackground) "OfflineTime" else "Time"
        )
        mAnalyticsManager.sendGA4("NFCCodeScanner_Status", "NFCCodeScanner", "Status", "SuccessfulScan",
            value, null, mAdditionalData)

    }

    /**
     * Sends only a GA4 event, with no legacy event. A failure reports ScanError and puts
     * errorMessage in the dimension, so isAppInBackground is ignored in that case.
     */
    fun nfcWriteStatus(success: Boolean, errorMessage: String, isAppInBackground: Boolean = false) {
        if (success) {
            val mAdditionalData: Map<String, String> = mapOf(
                "CustomDimension_13" to if (isAppInBackground) "OfflineTime" else "Time"
            )
            mAnalyticsManager.sendGA4("NFCCodeScanner_Status", "NFCCodeScanner", "Status", "WriteSuccessful",0, null, mAdditionalData)
        } else {
            val mAdditionalData: Map<String, String> = mapOf(
                "CustomDimension_13" to errorMessage
            )
            mAnalyticsManager.sendGA4("NFCCodeScanner_Status", "NFCCodeScanner", "Status",
                "ScanError",0, null, mAdditionalData)
        }

    }
}
