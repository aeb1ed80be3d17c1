/*
 * Reports offline-time and sync activity through the analytics manager, with "OfflineTime" as both
 * category and action on every sendEvent call. Most methods send a fixed pair of strings, with
 * either 0 or an offline database count as the value. The sync-result methods build their action
 * from a previous-failure flag. reportSyncCompleted and reportPunchAge work out numbers before
 * sending, and a few methods also send GA4 events under "SystemEvent" and "QuickClock".
 */
package app.analytics

import com.galratra.android.analytics.AnalyticsManager

class OfflineTimeAnalytics(
    private val analyticsManager: AnalyticsManager
) {
    companion object {
        enum class EventCategory {
            OfflineTime,
        }
        enum class EventAction {
            OfflineTime,
        }
    }

    /**
     * Both fields come from the enum constant name, so both are the string "OfflineTime".
     */
    private val category = EventCategory.OfflineTime.toString()

    private val action = EventAction.OfflineTime.toString()

    fun reportActionCode(actionCode: String) {
        // The caller's code becomes the label, and the value is always 0.
        analyticsManager.sendEvent(category, action, "Action Code", actionCode, 0, false)
    }

    fun reportSyncLogin(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Started", "Sync - Login", offlineDatabaseCount, false)
    }

    fun reportPunchAdded() {
        analyticsManager.sendEvent(category, action, "Added", "Punch", 0, false)
    }

    fun reportTransferAdded() {
        analyticsManager.sendEvent(category, action, "Added", "Transfer", 0, false)
    }

    fun reportPunchDeleted() {
        analyticsManager.sendEvent(category, action, "Deleted", "Punch", 0, false)
    }

    fun reportPunchDeletedReason(deletionReasonCode: String) {
        // Unlike the plain deletion event, this one uses the reason code as the label, 1 as the
        // value and true as the last flag.
        analyticsManager.sendEvent(category, action, "PunchDeleted", deletionReasonCode, 1, true)
    }

    fun reportSyncFailed(punchCount: Long, containsPreviousFailures: Boolean) {
        // The suffix is added only when the flag is set: true gives "Sync Failed - Previous
        // Failure", false leaves "Sync Failed". The other three sync-result methods repeat this
        // pattern, so a wording change must touch all four.
        var actionString = "Sync Failed"
        if (containsPreviousFailures) {
            actionString += " - Previous Failure"
        }
        analyticsManager.sendEvent(category, action, actionString, "Punch", punchCount, false)
    }

    fun reportTransferSyncFailed(transferCount: Long, containsPreviousFailures: Boolean) {
        var actionString = "Sync Failed"
        if (containsPreviousFailures) {
            actionString += " - Previous Failure"
        }
        analyticsManager.sendEvent(category, action, actionString, "Transfer", transferCount, false)
    }

    fun reportLaborCodeDownload(codeList: String, downloads: Long) {
        analyticsManager.sendEvent(category, action, "Download", "Labor Level Code List", downloads, false)
    }

    fun reportSyncSuccessful(punchCount: Long, containsPreviousFailures: Boolean) {
        var actionString = "Sync Successful"
        if (containsPreviousFailures) {
            actionString += " - Previous Failure"
        }
        analyticsManager.sendEvent(category, action, actionString, "Punch", punchCount, false)
    }

    fun reportTransferSyncSuccessful(transferCount: Long, containsPreviousFailures: Boolean) {
        var actionString = "Sync Successful"
        if (containsPreviousFailures) {
            actionString += " - Previous Failure"
        }
        analyticsManager.sendEvent(category, action, actionString, "Transfer", transferCount, false)
    }

    fun reportSyncCompleted(
        totalTransactionCount: Long,
        absenceCount: Int,
        contractChargesCount: Int
    ) {
        // Punches are the transactions that are not absences
        val punchCount = totalTransactionCount - absenceCount
        // Joins the punch, absence and contract-charge counts with spaces. For example, total 10,
        // absences 3 and charges 2 give punchCount 7 and the label "7 3 2". This same string is
        // reused as a GA4 label below.
        val transferCountAsString: String = punchCount.toString() + " " + absenceCount.toString() + " " + contractChargesCount.toString()
        analyticsManager.sendEvent(category, action, "SyncCompleted", transferCountAsString, 0, true)
        // This event carries the full total, while the GA4 event below carries the derived
        // punchCount.
        analyticsManager.sendEvent(category, action, "Punch", "Total", totalTransactionCount, true)
        var customValues: MutableMap<String, String> = mutableMapOf()
        // All three counts go to GA4 as strings under CustomDimension_13, _14 and _15.
        customValues["CustomDimension_13"] = punchCount.toString()
        customValues["CustomDimension_14"] = absenceCount.toString()
        customValues["CustomDimension_15"] = contractChargesCount.toString()
        analyticsManager.sendGA4("SystemEvent", "QuickClock","Punch", "Total", punchCount, null, customValues)
        analyticsManager.sendGA4("SystemEvent", "QuickClock","SyncCompleted", transferCountAsString, null, null)
    }

    fun reportMetaUpdate(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "MetaUpdate", "Success", offlineDatabaseCount, true)
    }

    fun reportPunchAge(ageInMilliseconds: Long) {
        // Integer division turns milliseconds into whole 12-hour bands, rounding down. For
        // example, 30 hours is 108,000,000 ms, which becomes 108,000 s, then 1,800 min, then 30 h,
        // and finally band 2. Anything under 12 hours is band 0.
        val offlineAgeBands = ageInMilliseconds / 1000 / 60 / 60 / 12
        analyticsManager.sendEvent(category, action, "Punch", "Age", offlineAgeBands, true)
        analyticsManager.sendGA4("SystemEvent", "QuickClock","Punch", "Age", offlineAgeBands, null)
    }

    fun reportShared(method: String, offlineDatabaseCount: Long) {
        // The method string is put into the action, so "Email" gives "Shared via Email".
        val actionString = "Shared via $method"
        analyticsManager.sendEvent(category, action, actionString, "QR Code", offlineDatabaseCount, false)
    }

    fun reportSwitchedUser() {
        // Uses sendCategorizedEvent, which takes no trailing flag, and pairs it with a GA4 event
        // that has no value.
        analyticsManager.sendCategorizedEvent(category, action, "SwitchedUser", "SwitchedUser", 0)
        analyticsManager.sendGA4("SystemEvent", "QuickClock","SwitchedUser", "SwitchedUser", null, null)
    }

    fun reportRecentsViewed(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Viewed", "Recents", offlineDatabaseCount, false)
    }

    fun reportQrCancelled(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Cancelled", "QR Code", offlineDatabaseCount, false)
    }

    fun reportQrScannerCancelled(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Cancelled", "QR Code Scanner", offlineDatabaseCount, false)
    }

    fun reportQrCodeNotRelevant(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Code not relevant", "QR Code Scanner", offlineDatabaseCount, false)
    }

    fun reportQrScanSuccess(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Successful Scan", "QR Code Scanner", offlineDatabaseCount, false)
    }

    fun reportSearchItemTapped(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Item Tapped", "Search", offlineDatabaseCount, false)
    }

    fun reportSearchViewed(offlineDatabaseCount: Long) {
        analyticsManager.sendEvent(category, action, "Viewed", "Search", offlineDatabaseCount, false)
    }
}
