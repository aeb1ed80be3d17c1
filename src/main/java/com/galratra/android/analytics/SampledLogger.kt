/*
 * Forwards events to the AnalyticsManager only when isHexAlphaBelow accepts the session cache key
 * for sampleRate, and drops them otherwise. A null key is passed as an empty string.
 */
package com.galratra.android.analytics

import app.session.SessionManager
import app.util2.isHexAlphaBelow

class SampledLogger(private val analyticsManager: AnalyticsManager,  private val sampleRate: Int)
: Ga4Sender {

    override fun sendGA4(eventName: String,
                         category: String?,
                         action: String?,
                         label: String?,
                         value: Long?,
                         nonInteraction: Boolean?,
                         customDims: Map<String, String>?) {
        if (isHexAlphaBelow(SessionManager.getCacheKey() ?: "", sampleRate)) {
            analyticsManager.sendGA4(eventName, category, action, label, value, nonInteraction)
        }
    }

    override fun logSampled(
        eventName: String?,
        shortMsg: String?,
        category: String?,
        action: String?,
        value: Long?,
        nonInteraction: Boolean?
    ) {
        // The same sampling test as sendGA4, run again on each call.
        if (isHexAlphaBelow(SessionManager.getCacheKey() ?: "", sampleRate)) {
            val smsg = "- Sampled $sampleRate"
            // For example, at rate 40, "Login %s" becomes "Login - Sampled 40" and "Login" becomes
            // "Login - Sampled 40". A null shortMsg becomes "null - Sampled 40".
            val msg: String = if (shortMsg != null && shortMsg.contains("%s")) {
                String.format(shortMsg, smsg)
            } else {
                "$shortMsg $smsg"
            }
            analyticsManager.sendEvent(eventName, msg, category, action, value, nonInteraction)
        }
    }

    /**
     * Calls logSampled with no event name and no nonInteraction flag, so this path is sampled too.
     */
    override fun logSampledMessage(shortMsg: String?, category: String?, action: String?, value: Long) {
        logSampled(null, shortMsg, category, action, value, null)
    }

}
