package com.galratra.android.networking.tokenauth

import com.galratra.android.analytics.AnalyticsManager

/**
 * Each error is reported twice: once as a simple category event and once as a GA4 event with label
 * and code copied into custom dimensions.
 */
class NetworkErrorTracker(private val manager: AnalyticsManager) {
    private val category = "BackgroundNetworkError"

    // Primary method to track errors with specific details
    fun trackError(action: String, errorDescriptionLabel: String, errorCode: Long) {
        manager.sendSimpleEvent(category, action, errorDescriptionLabel, errorCode)

        val customDimensions = mapOf(
            "CustomDimension_14" to errorDescriptionLabel,
            "CustomDimension_15" to errorCode.toString()
        )

        manager.sendGA4(
            event = "BackgroundToken_Error",
            category = "BackgroundToken",
            action = "Error",
            label = errorDescriptionLabel,
            value = errorCode,
            customDimensions = customDimensions
        )
    }

    // Simplified method to track error with description and code as Strings
    fun trackErrorWithCode(errorDescription: String?, errorCode: String?) {
        // Convert error code to Long
        val longErrorCode = try {
            // A null code becomes 0, and so does a non-numeric one such as "E42", through the
            // catch below.
            errorCode?.toLong() ?: 0L
        } catch (e: NumberFormatException) {
            0L
        }

        // Delegate to the primary method
        trackError(
            action = "BT01",
            errorDescriptionLabel = errorDescription ?: "Unknown Error",
            errorCode = longErrorCode
        )
    }

    companion object
}
