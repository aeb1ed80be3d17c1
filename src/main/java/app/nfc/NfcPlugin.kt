/*
 * Same NFC analytics as the parent, but legacy events are labelled NfcPlugin.
 */
package app.nfc

import com.galratra.android.analytics.AnalyticsManager

class NfcPlugin(private val analyticsManager: AnalyticsManager) : NfcAnalytics(analyticsManager) {

    init {
        source = "NfcPlugin"
    }
}
