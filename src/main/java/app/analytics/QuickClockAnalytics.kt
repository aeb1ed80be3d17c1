/*
 * Sends QuickClock screen, action, clock-entries and meta-request events twice. One copy goes
 * through sendEvent with "QuickClock" in the first two slots, and the other goes through sendGA4
 * with an event name, a category and optional custom values. The two copies often use different
 * labels: the legacy label may include an error or a count, while the GA4 label stays fixed and
 * the detail moves into CustomDimension_13. screenOpenedAt is the only state, and it ties
 * reportScreenOpened to reportScreenDismissed, which must run after it.
 */
package app.analytics

import com.galratra.android.analytics.AnalyticsManager

class QuickClockAnalytics(
    private val analyticsManager: AnalyticsManager
    ) {

    /**
     * Holds the epoch milliseconds of the last reportScreenOpened call, and stays 0 until that
     * call runs.
     */
    private var screenOpenedAt: Long = 0

    fun sendEvent (
        action: String,
        label: String,
        value: Long,
        hasCustomDimension: Boolean = false
    ) {
        // The first two arguments are fixed to "QuickClock" for every legacy event from this
        // class.
        analyticsManager.sendEvent("QuickClock", "QuickClock", action, label, value, hasCustomDimension)
    }

    fun dispatchEvent(
        eventName: String,
        category: String,
        action: String,
        label: String,
        value: Long?,
        hasCustomDimension: Boolean = false,
        customValues: Map<String, String>? = null
    ) {
        // Passes each argument straight to sendGA4. When callers leave them out,
        // hasCustomDimension is false and customValues is null.
        analyticsManager.sendGA4(eventName, category, action, label, value, hasCustomDimension, customValues)
    }

    /**
     * The GA4 event name shared by tap and pull interactions. Those calls also send section,
     * selected_item and action_type custom values.
     */
    private val userInteractionEvent = "user_interaction"

    private val metaRequestEvent = "QuickClock_MetaRequest"

    private val screenEvent = "QuickClock_Screen"

    private val clockEntriesEvent = "QuickClock_ClockEntries"

    private val metaRequestAction = "MetaRequest"

    private val screenAction = "Screen"

    private val clockEntriesAction = "ClockEntries"

    fun reportActionStarted(actionName: String) {
        sendEvent("Action Started", actionName, 0)
        // The section value repeats the GA4 category, so the custom values and the category match.
        val customValues = mapOf("section" to "QuickClock_ActionStarted",
            "selected_item" to actionName,
            "action_type" to "tap")
        dispatchEvent(
                category = "QuickClock_ActionStarted",
                eventName = userInteractionEvent,
                action = "ActionStarted",
                label = actionName,
                value = null,
                customValues = customValues
            )
    }

    fun reportActionSucceeded(actionName: String, timeElapsed: Long) {
        sendEvent("Action Succeeded", actionName, timeElapsed)
        val customValues = mapOf("section" to "QuickClock_ActionSucceeded",
            "selected_item" to actionName,
            "action_type" to "tap")
        dispatchEvent(
                category = "QuickClock_ActionSucceeded",
                eventName = userInteractionEvent,
                action = "ActionSucceeded",
                label = actionName,
                value = timeElapsed,
                customValues = customValues
            )
    }

    fun reportActionFailedWithError(actionName: String, timeElapsed: Long) {
        // Sends only the legacy event. reportActionFailed also dispatches to GA4 and carries the
        // error text.
        sendEvent("Action Failed with Error", actionName, timeElapsed)
    }

    fun reportActionFailed(actionName: String, timeElapsed: Long, error: String) {
        sendEvent("Action Failed", actionName, timeElapsed)
        // On GA4 the error goes only into CustomDimension_13. The legacy event carries just the
        // action name and the elapsed time.
        val customValues = mapOf("section" to "QuickClock_ActionFailed",
            "selected_item" to actionName,
            "action_type" to "tap",
        "CustomDimension_13" to error)
        dispatchEvent(
                category = "QuickClock_ActionFailed",
                eventName = userInteractionEvent,
                action = "ActionFailed",
                label = actionName,
                value = timeElapsed,
                customValues = customValues
            )
    }

    fun reportClockEntriesStarted() {
        sendEvent("Clock Entries", "Started", 0)
        dispatchEvent(
                category = "QuickClock",
                eventName = clockEntriesEvent,
                action = clockEntriesAction,
                label = "Started",
                value = null,
                customValues = null
            )
    }

    fun reportClockEntriesFailed(error: String, timeElapsed: Long) {
        // The legacy label includes the error, such as "Failed: timeout", while the GA4 label
        // stays "Failed" and the error goes into CustomDimension_13.
        sendEvent("Clock Entries", "Failed: $error", timeElapsed)
        val customValues = mapOf("CustomDimension_13" to error)
        dispatchEvent(
                category = "QuickClock",
                eventName = clockEntriesEvent,
                action = clockEntriesAction,
                label = "Failed",
                value = timeElapsed,
                customValues = customValues
            )
    }

    fun reportClockEntriesSuccess(numberOfEntries: Long, timeElapsed: Long) {
        // For example, 5 entries in 1200 ms give the legacy label "Success 5 Entries" with value
        // 1200. GA4 gets the label "Success" with CustomDimension_13 set to "5".
        sendEvent("Clock Entries", "Success $numberOfEntries Entries", timeElapsed)
        val customValues = mapOf("CustomDimension_13" to numberOfEntries.toString())
        dispatchEvent(
                category = "QuickClock",
                eventName = clockEntriesEvent,
                action = clockEntriesAction,
                label = "Success",
                value = timeElapsed,
                customValues = customValues
            )
    }

    fun reportMetaRequestUserDenied(timeElapsed: Long) {
        sendEvent("Meta Request", "AttestationUserDenied", timeElapsed)
        dispatchEvent(
                category = "QuickClock",
                eventName = metaRequestEvent,
                action = metaRequestAction,
                label = "AttestationUserDenied",
                value = timeElapsed,
                customValues = null
            )
    }

    fun reportMetaRequestFailed(error: String, timeElapsed: Long) {
        // The legacy label here is "Error " plus the message, not the "Failed: " prefix used for
        // clock entries.
        sendEvent("Meta Request", "Error $error", timeElapsed)
        val customValues = mapOf("CustomDimension_13" to error)
        dispatchEvent(
                category = "QuickClock",
                eventName = metaRequestEvent,
                action = metaRequestAction,
                label = "Failed",
                value = timeElapsed,
                customValues = customValues
            )
    }

    fun reportMetaRequestStarted() {
        sendEvent("Meta Request", "Started", 0)
        dispatchEvent(
                category = "QuickClock",
                eventName = metaRequestEvent,
                action = metaRequestAction,
                label = "Started",
                value = null,
                customValues = null
            )
    }

    fun reportMetaRequestSuccess(timeElapsed: Long) {
        sendEvent("Meta Request", "Success", timeElapsed)
        dispatchEvent(
                category = "QuickClock",
                eventName = metaRequestEvent,
                action = metaRequestAction,
                label = "Success",
                value = timeElapsed,
                customValues = null
            )
    }

    fun reportPullToRefresh() {
        sendEvent("Pull to Refresh", "Invoked", 0)
        // action_type here is "pull", not the "tap" used by the action events.
        val customValues = mapOf("section" to "QuickClock_PullToRefresh", "selected_item" to "PullToRefresh", "action_type" to "pull")
        dispatchEvent(
                category = "QuickClock_PullToRefresh",
                eventName = userInteractionEvent,
                action = "PullToRefresh",
                label = "Invoked",
                value = null,
                customValues = customValues
            )
    }

    fun reportScreenOpened() {
        // The time is stamped before anything is sent, so the dismissal duration counts from this
        // call.
        screenOpenedAt = System.currentTimeMillis()
        sendEvent("Screen", "Opened", 0)
        // Unlike the other start events, this one sends 0 to GA4 rather than null.
        dispatchEvent(
                category = "QuickClock",
                eventName = screenEvent,
                action = screenAction,
                label = "Opened",
                value = 0,
                customValues = null
            )
    }

    fun reportScreenDismissed() {
        // Gives the milliseconds since the last open: opened at 1,000,000 and dismissed at
        // 1,004,500 gives 4500. With no prior open, the value is the whole current epoch time. A
        // second dismissal measures from the same open.
        val timeElapsed = System.currentTimeMillis() - screenOpenedAt
        sendEvent("Screen", "Dismissed", timeElapsed)
        dispatchEvent(
                category = "QuickClock",
                eventName = screenEvent,
                action = screenAction,
                label = "Dismissed",
                value = timeElapsed,
                customValues = null
            )
    }
}
