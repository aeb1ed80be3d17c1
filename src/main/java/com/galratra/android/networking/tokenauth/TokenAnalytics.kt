/*
 * Reports background token lifecycle and reauthorization events to an AnalyticsManager through two
 * channels. logEvent sends a simple event under the fixed category held in the category field.
 * sendEvent forwards a GA4 event whose category, label, value and custom dimensions are passed in.
 * Most track methods call only logEvent, while trackExpired, trackBiometricsSucceeded,
 * trackReauthorizationStarted and the three authentication methods call logEvent first and then
 * sendEvent. The class holds no state beyond the manager and two constant labels, so its methods
 * can be called in any order.
 */
package com.galratra.android.networking.tokenauth

import com.galratra.android.analytics.AnalyticsManager

class TokenAnalytics(private val manager: AnalyticsManager) {

    companion object

    /**
     * Category for every logEvent call; sendEvent never reads it, because its own category
     * parameter shadows this field.
     */
    private val category = "BackgroundToken"
    /**
     * Shared label for the biometrics, reauthorization and authentication simple events, in place
     * of the per-scope labels used elsewhere.
     */
    private val reauthorizationLabel = "tokenReauthorization"

    /**
     * Sends two events: a simple Expired event with oidcToken as its value and the scope in its
     * label, then a GA4 error event with no label and value 0 that carries the scope only in
     * CustomDimension_13. For scope "api" the simple label is "TokenScope_api".
     */
    fun trackExpired(scope: String, oidcToken: Long) {
        logEvent(
            action = "Expired",
            label = "TokenScope_$scope",
            value = oidcToken
        )
        val customDimension = mapOf(
            "CustomDimension_13" to scope
        )
        sendEvent(
            eventName = "BackgroundToken_Error",
            category = "BackgroundToken",
            action = "Error",
            eventLabel = null,
            value = 0,
            customDimension = customDimension
        )
    }

    /**
     * Only the simple channel is used, and refreshTime goes out unchanged as the event value.
     */
    fun trackRefreshRequired(scope: String, refreshTime: Long) {
        logEvent(
            action = "RefreshRequired",
            label = "TokenScope_$scope",
            value = refreshTime
        )
    }

    /**
     * The scope-based trackers from here through trackMetaSyncExpiredToken share one shape: a
     * fixed action, the label "TokenScope_" plus the scope, and value 0, sent only on the simple
     * channel.
     */
    fun trackFetched(scope: String) = logEvent(
        action = "Fetched",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackClockSync(scope: String) = logEvent(
        action = "BackgroundClockSync",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackClockSyncNoNetwork(scope: String) = logEvent(
        action = "BackgroundClockSync_FailedNoNetwork",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackClockSyncNoToken(scope: String) = logEvent(
        action = "BackgroundClockSync_FailedNoToken",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackMetaSyncAttempted(scope: String) = logEvent(
        action = "BackgroundMetaSync_Attempted",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackMetaSyncSuccess(scope: String) = logEvent(
        action = "BackgroundMetaSync_Success",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackMetaSyncNoNetwork(scope: String) = logEvent(
        action = "BackgroundMetaSync_Failed_NoNetwork",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackMetaSyncNoToken(scope: String) = logEvent(
        action = "BackgroundMetaSync_Failed_NoToken",
        label = "TokenScope_$scope",
        value = 0
    )

    fun trackMetaSyncExpiredToken(scope: String) = logEvent(
        action = "BackgroundMetaSync_Failed_ExpiredToken",
        label = "TokenScope_$scope",
        value = 0
    )

    /**
     * also runs the GA4 send after the simple event, and the function returns Unit; both events
     * carry value 1, while trackBiometricsCancelled sends value 0 and no GA4 event.
     */
    fun trackBiometricsSucceeded() = logEvent(
        action = "biometrics succeeded",
        label = reauthorizationLabel,
        value = 1
    ).also {
        sendEvent(
            eventName = "BackgroundToken_Biometrics",
            category = "BackgroundToken",
            action = "Biometrics",
            eventLabel = "Succeeded",
            value = 1,
            customDimension = null
        )
    }

    fun trackBiometricsCancelled() = logEvent(
        action = "biometrics cancelled",
        label = reauthorizationLabel,
        value = 0
    )

    /**
     * forced is encoded twice: as 1 or 0 in the simple event's value and as the string "true" or
     * "false" in CustomDimension_13, while the GA4 value is null rather than a number.
     */
    fun trackReauthorizationStarted(forced: Boolean) {
        logEvent("reauthorization started", reauthorizationLabel, if (forced) 1 else 0)
        val customDimension = mapOf(
            "CustomDimension_13" to forced.toString()
        )
        sendEvent(
            eventName = "BackgroundToken_Reauthorization",
            category = "BackgroundToken",
            action = "Reauthorization",
            eventLabel = "Started",
            value = null,
            customDimension = customDimension
        )
    }

    /**
     * Each authentication tracker pairs a simple event with a GA4 event labelled Started,
     * Succeeded or Error; the value is 1 only for success.
     */
    fun trackAuthenticationStarted() {
        logEvent("authentication started", reauthorizationLabel, 0)
        sendEvent(
            eventName = "BackgroundToken_Authentication",
            category = "BackgroundToken",
            action = "Authentication",
            eventLabel = "Started",
            value = 0,
            customDimension = null
        )
    }

    fun trackAuthenticationSucceeded() {
        logEvent("authentication succeeded", reauthorizationLabel, 1)
        sendEvent(
            eventName = "BackgroundToken_Authentication",
            category = "BackgroundToken",
            action = "Authentication",
            eventLabel = "Succeeded",
            value = 1,
            customDimension = null
        )
    }

    fun trackAuthenticationError() {
        logEvent("authentication error", reauthorizationLabel, 0)
        // Built but not sent with the event
        mapOf(
            "CustomDimension_13" to "error message",
            "CustomDimension_15" to reauthorizationLabel
        )
        sendEvent(
            eventName = "BackgroundToken_Authentication",
            category = "BackgroundToken",
            action = "Authentication",
            eventLabel = "Error",
            value = 0,
            customDimension = null
        )
    }

    /**
     * Public, so it can send any action and label under the fixed category without a dedicated
     * track method.
     */
    fun logEvent(action: String, label: String, value: Long) {
        manager.sendSimpleEvent(
            category = category,
            action = action,
            label = label,
            value = value
        )
    }

    /**
     * Passes its arguments straight to sendGA4; a null label, value or dimension map is handed on
     * as null.
     */
    fun sendEvent(
        eventName: String,
        category: String,
        action: String,
        eventLabel: String?,
        value: Long?,
        customDimension: Map<String, String>?
    ) {
        manager.sendGA4(
            event = eventName,
            category = category,
            action = action,
            label = eventLabel,
            value = value,
            customDimensions = customDimension
        )
    }
}
