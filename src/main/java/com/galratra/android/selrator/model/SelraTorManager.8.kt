package com.galratra.android.selrator.model

import app.analytics.OfflineTimeAnalytics
import android.content.Context
import android.content.Intent
import android.database.SQLException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager2
import com.google.gson.Gson
import java.io.File
import java.security.Key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import perf.PerformanceTraces
import app.session.SessionManager
import app.util2.AppLog
import app.util2.CompressionUtils

class SelraTorManager(
    context: Context,
    sessionManager: SessionManager,
    offlineAnalytics: OfflineTimeAnalytics,
    gson: Gson
) : PunchManager2, NetworkChangeListener {

    private var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
    internal val context: Context
    private val mSessionManager: SessionManager
    internal val offlineAnalytics: OfflineTimeAnalytics
    internal var gson: Gson
    private var lastLoggedInUserAssociateOid: String? = null
    private val managerScope: CoroutineScope
    private var encryptionKey: Key? = null


    private var errorCount = 0
    private var duplicateCount = 0
    private var totalPunchesAttempted = 0

    init {
        this.context = context
        this.gson = gson
        this.mSessionManager = sessionManager
        this.offlineAnalytics = offlineAnalytics
        this.managerScope = CoroutineScope(Job() + Dispatchers.IO)
    }

    internal var mUserData: SelraTorUserData? = null

    //region doPunchSync
    suspend fun doPunchSync(validateWithScope: String?, tokenAuth: TokenAuth?): String {

        val syncTrace = PerformanceTraces.startTrace("SelraTorManager_doPunchSync")
        AppLog.logger.debug("SelraTorManager", "doPunchSync()")

        // Runs on the manager's IO dispatcher, so the provider query and the punch requests stay
        // off the caller's thread.
        val result = withContext(managerScope.coroutineContext) {
            var selraTorEventName: String
            var punchUri: String

            // These counters are fields, so each sync starts them at zero; the analytics report
            // and the event name then reflect only this run.
            errorCount = 0
            duplicateCount = 0
            totalPunchesAttempted = 0

            val userData = getUserData()

            try {
                val cursor = context.contentResolver.query(
                    PunchContentProvider.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
                )

                if (cursor == null) {
                    AppLog.logger.warning("SelraTorManager", "Punch cursor is NULL!")
                } else {
                    cursor.use {
                        val encryptionKey = getEncryptionKey()
                        // With no key, no rows are read, and the sync is reported as complete with
                        // zero punches attempted.
                        if (encryptionKey != null) {
                            val wrapper =
                                PunchCursorWrapper(cursor, encryptionKey, gson)
                            var punch: SelraTor?
                            while (wrapper.moveToNext()) {
                                punch = wrapper.getPunch()
                                if (userData == null || punch == null
                                    || userData.getAssociateOid() != punch.getAssociateOid()
                                ) {
                                    // Missing or belonging to another user: counted as an error and skipped
                                    errorCount++
                                        continue
                                }
                                try {
                                    // A blank scope posts to the user data's create URI. Otherwise
                                    // the URI is the API server URL, then the token's background
                                    // URI, then the first link of the first "clockOffline.punch"
                                    // action.
                                    if (validateWithScope.isNullOrBlank()) {
                                        punchUri =
                                            addHostToUri(userData.getPunchCreateUri(), true)
                                    } else {
                                        val punchIndex: Int = 0
                                        val href = mSelraTorMetaFull?.getPunchActions("clockOffline.punch")
                                            ?.get(punchIndex)?.action?.links?.get(0)?.href
                                        punchUri = mSessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + href
                                    }

                                    val body =
                                        getPunchJsonAsString(punch)

                                    // Counted before the request, so a punch whose request throws
                                    // counts as both attempted and an error.
                                    totalPunchesAttempted++
                                    doMetaRestRequest(
                                        punch,
                                        punchUri,
                                        body,
                                        tokenAuth?.getHeadersForScope(validateWithScope.orEmpty())
                                            ?: HashMap(),
                                        tokenAuth
                                    )
                                } catch (e: SelraTorException) {
                                    AppLog.logger.errorObject("SelraTor sync called failed. ", e)
                                    errorCount++
                                }
                            }
                        }
                    }
                }
            } catch (e: SQLException) {
                AppLog.logger.logCrash("SelraTorManager", e)
                AppLog.logger.errorObject("SQLException with offline punch sync ", e)
                errorCount++
            }
            // Errors take priority over duplicates. For example, 1 duplicate and 2 errors gives
            // the "with-errors" event, and duplicates alone give "with-duplicates".
            if (duplicateCount > 0) {
                selraTorEventName =
                    "offline-punch-event-type-sync-complete-with-duplicates"
            } else {
                selraTorEventName =
                    "offline-punch-event-type-sync-complete"
            }

            if (errorCount > 0) {
                selraTorEventName =
                    "offline-punch-event-type-sync-complete-with-errors"
            }

            // Reached even when the cursor is null, so listeners always get a broadcast. With no
            // punches, the event is plain "sync-complete".
            offlineAnalytics.reportSyncCompleted(
                totalPunchesAttempted,
                errorCount,
                duplicateCount
            )
            clearNotification()
            val broadcastIntent = Intent("offline-punch-broadcast-event")
            broadcastIntent.putExtra("action", selraTorEventName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)

            selraTorEventName
        }
        syncTrace.stop()

        return result
    }
    //endregion

    private var mSelraTorMeta: SelraTorMeta? = null
    var mSelraTorMetaFull: SelraTorMetaFull? = null
        private set

    //region updateOfflineMeta
    fun updateOfflineMeta(
        metaString: String,
        associateOid: String,
        itemId: String?
    ) {
        // The item id only affects file names when the manager was set up for multiple positions.
        val usedItemId: String? = if (mInitializedWithMultiposition){
            itemId
        } else { null }

        AppLog.logger.debug("SelraTorManager", "updateOfflineMeta")

        // The legacy per-associate file is removed before the newer file is written.
        val previousMetaFile  = File(getValidFilenameForKeyLegacy(associateOid))
        if (previousMetaFile.exists()) {
            previousMetaFile.delete()
        }
        val optimizationFile  = getFileForUserData(associateOid, usedItemId )

        val modifiedMetaString = correctClockPolicyTimezone(metaString)

        // If the corrected meta is null, nothing is saved and the in-memory meta keeps its earlier
        // value, but user data is still reloaded below.
        if (modifiedMetaString != null) {
            val metaTimestamp: Long = saveMetaTimestamp(0, usedItemId)
            // Compressed before encryption, because encrypted bytes would no longer compress.
            val compressedData =
                CompressionUtils.compress(modifiedMetaString).toByteArray()
            val encryptionKey = getEncryptionKey()
            encryptAndSave(optimizationFile, encryptionKey, compressedData)
            AppLog.logger.debug(
                "SelraTorManager",
                "Saved meta to file: " + optimizationFile.name,
            )

            saveClockUserData(
                ClockUserData(
                    getCurrentTimezoneDisplayName()
                )
            )

            mSelraTorMetaFull = gson.fromJson(modifiedMetaString, SelraTorMetaFull::class.java)
            mSelraTorMetaFull?.let { mSelraTorMeta = SelraTorMetaConverter.convertFrom(it, metaTimestamp) }
            AppLog.logger.debug("SelraTorManager", "updateOfflineMeta, saving downloaded meta")
        }

        // The last-user marker comes from the parsed meta, not from the parameter, so it stays
        // unchanged until some meta has been loaded.
        val userAssociateOid: String? =
            mSelraTorMeta?.getSelraTorUserData()?.getAssociateOid()
        if (userAssociateOid != null) {
            lastLoggedInUserAssociateOid = userAssociateOid
            saveSelraTorManagerData(userAssociateOid)
        }
        mUserData = getUserData(associateOid)
        AppLog.logger.debug("SelraTorManager", "exiting updateOfflineMeta")
    }
    //endregion


    private fun clearUserData(associateOid: String) {
        clearUserPunches(associateOid)
        var removeList : MutableList<File> = ArrayList()
        // Removes the files without an item id, plus one pair for each known work assignment.
        removeList.add(getFileForUserData(associateOid, null))
        removeList.add(getMetaTimestampFile(null))

        mMultipositionWorkAssignmentList?.let { workAssignmentList ->
            for (workAssignment in workAssignmentList) {
                removeList.add(getFileForUserData(associateOid, workAssignment.itemID))
                removeList.add(getMetaTimestampFile(workAssignment.itemID))
            }
        }

        for (file in removeList){
            if (file.exists() && !file.deleteRecursively()) {
                AppLog.logger.debug(
                    "SelraTorManager",
                    "clearUserData - Unable to remove user data file"
                )
                // Stops at the first file that fails to delete. Later files and the last-user
                // marker are left as they are.
                return
            }
        }

        // The marker is cleared only when the user being cleared is the last logged-in user.
        if (associateOid == lastLoggedInUserAssociateOid) {
            lastLoggedInUserAssociateOid = null
            saveSelraTorManagerData(associateOid)
        }
    }
}
