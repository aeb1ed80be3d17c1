package com.galratra.android.selrator.model

import app.analytics.OfflineTimeAnalytics
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.Cursor
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.CaeProvider
import com.galratra.android.selrator.jobs.MetaFetchJob
import com.galratra.android.selrator.jobs.PunchSyncJob
import com.google.gson.Gson
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.lang3.SerializationException
import app.session.SessionManager
import app.util2.AppLog
import app.util2.md5

@OpenForTesting
internal class SelraTorManager(
    internal val context: Context,
    private val mSessionManager: SessionManager,
    internal val offlineAnalytics: OfflineTimeAnalytics,
    private val punchTemplateStaleTime: Long,
    private val punchTemplateExpireTime: Long,
    private val managerScope: CoroutineScope
) : CaeProvider, NetworkChangeListener {

    private var encryptionKey: Key? = null

    private var localBroadcastReceiver: BroadcastReceiver? = null

    internal var mMultipositionSelectedWorkAssignment: String? = null
        set(value) {
            field = value
            getUserData(value)
        }

    internal var mUserData: SelraTorUserData? = null

    private lateinit var networkConnectivityManager: NetworkConnectivityManager

    internal lateinit var gson: Gson

    internal var processingMetaRequest: AtomicBoolean = AtomicBoolean()

    private var lastLoggedInUserAssociateOid: String? = null

    private lateinit var pulseJob: Job

    // ************************************************************************** Public methods

    internal fun canViewerAddPunch(): Boolean {
        return canViewerUseSelraTor() && mInitializedWithMultiposition
    }

    fun clearUserData() {
        AppLog.verbose("SelraTorManager", "clearUserData")
        mUserData = null
        // In single-position mode user data sits in one file keyed by empty oid and work
        // assignment; in multiposition mode every file is under the meta data folder, so the whole
        // folder is removed.
        if (!mInitializedWithMultiposition) {
            val fileToDelete = getFileForUserData("", "")
            fileToDelete.delete()
        } else {
            val metaDataFolder = File(context.filesDir, META_DATA_FOLDER)
            if (metaDataFolder.exists()) {
                metaDataFolder.deleteRecursively()
            }
        }
        lastLoggedInUserAssociateOid = null
        // This must run before the key is cleared below, because saving encrypts with
        // getEncryptionKey(). Moving it after line 95 would save with a null key.
        saveSelraTorManagerData(lastLoggedInUserAssociateOid)
        val editor: SharedPreferences.Editor = context.getSharedPreferences(ADP_STORE, Context.MODE_PRIVATE).edit()
        editor.remove(ENCRYPTION_KEY_PREF)
        editor.apply()
        encryptionKey = null
    }

    fun getClockUserData(): ClockUserData? {
        return mUserData?.clockUserData
    }

    fun getEncryptionKey(): Key? {
        return encryptionKey
    }

    fun getMInitializedWithMultiposition(): Boolean {
        return mInitializedWithMultiposition
    }

    fun getPunchCount(): Long {
        // Counts every stored punch of the last logged-in user across all work assignments, since
        // no work assignment filter is passed.
        return getPunchHistory(lastLoggedInUserAssociateOid).size.toLong()
    }

    /**
     * Retrieves user data for the given associateOid, or returns null if none exists.
     *
     */
    internal fun getUserData(associateOid: String?): SelraTorUserData? {
        AppLog.verbose("SelraTorManager", "getUserData($associateOid)")
        // A null oid becomes an empty string. Outside multiposition mode the work assignment is
        // always an empty string, so one file serves the user.
        val oid = associateOid ?: Constants.EMPTY_STRING
        return if (!mInitializedWithMultiposition) {
            getUserData(oid, "")
        } else {
            getUserData(oid, mMultipositionSelectedWorkAssignment)
        }
    }

    override fun getclockUserData(): ClockUserData? {
        return mUserData?.clockUserData
    }

    /**
     * Downloads meta data from the server with the option to save or not or the user data to the file system.
     *
     */
    @Suppress("TooGenericExceptionCaught", "LongMethod")
    suspend fun getOfflineMetaDataFromServer(
        userOid: String?,
        token: TokenAuth? = null,
        workAssignmentId: String? = null
    ) {
        val logger = AppLog
        logger.verbose("SelraTorManager", "getOfflineMetaDataFromServer($userOid)")
        val oid = userOid ?: Constants.EMPTY_STRING
        var wid = workAssignmentId
        // Outside multiposition mode any work assignment passed in is ignored.
        if (!mInitializedWithMultiposition) {
            wid = Constants.EMPTY_STRING
        }

        logger.info(
            "SelraTorManager",
            "Attempting to fetch offline meta data from the server..., associateOid: $oid multiposition: $wid"
        )

        val baseURLString = if (getEndpoint() != null) {
            getEndpoint().toString()
        } else {
            Constants.EMPTY_STRING
        }
        // An explicit token wins; otherwise the session's token for this oid is used.
        val authToken: TokenAuth? = if (token == null) {
            mSessionManager.getTokenAuth(oid)
        } else {
            token
        }

        val selraTorMetaService = SelraTorMetaService(baseURLString, authToken, mTestNetwork)
        val trimmedOid = oid.trim()
        val trimmedWid = wid?.trim()

        // isBlank also treats whitespace-only oids as no user. For a non-blank oid a token is
        // required, from the argument or the session, because the !! below throws without one.
        if (oid.isBlank()) {
            AppLog.debug("SelraTorManager", "getOfflineMetaDataFromServer, no user, cancelling any jobs")
            cancelAllJobs()
        } else {
            AppLog.debug("SelraTorManager", "getOfflineMetaDataFromServer, start the jobs")
            startBackgroundMetaCheckJob(authToken!!)
            startBackgroundPunchSync(authToken)
        }

        logger.info(
            "SelraTorManager",
            "Attempting to fetch offline meta data from the server for $trimmedOid..."
        )
        var parseJson = true
        val json = selraTorMetaService.fetchMetaDataWithJob(trimmedOid, trimmedWid, this)
        // An empty body, an empty array or an empty object all count as "no data". In that case
        // the current mUserData is left untouched.
        if (TextUtils.isEmpty(json) || json == "[]" || json == "{}") {
            // error condition none
            logger.info(
                "SelraTorManager",
                "getOfflineMetaDataFromServer: Failed to get data from server (null or empty result.)"
            )
            parseJson = false
        } else if (json.containsKey("isError")) {
            // error condition alpha only
            parseJson = false
            logger.info("SelraTorManager", "Failed to get data from server (parsed as true for isError")
        }

        if (parseJson) {
            logger.info("SelraTorManager", "Attempting to process offline meta data with GSON...")
            try {
                // If parsing throws, the assignment never happens and mUserData keeps its earlier
                // value.
                mUserData = gson.fromJson(json, SelraTorUserData::class.java)
                if (mUserData != null) {
                    // The owning ids are set before saving so the saved file records which user
                    // and work assignment it belongs to. Availability is recomputed only after the
                    // save.
                    mUserData!!.owningAssociateOid = trimmedOid
                    mUserData!!.owningWorkAssignmentId = trimmedWid
                    saveUserData(trimmedOid, trimmedWid)
                    logMetaResultsForDebug()
                    updateAvailability()
                } else {
                    // Just in case ;-)
                    logger.info("SelraTorManager", "Whoa, parsing that SelraTorUserData, gson came up null!")
                }
            } catch (e: Throwable) {
                logger.infoWithObject("SelraTorManager", "Error processing offline meta data! ", e)
                // Clears the in-flight flag on failure so a later update request is not blocked.
                processingMetaRequest.set(false)
            }
        }
    }

    override fun isAddPunchAvailable(): Boolean {
        return isAvailable()
    }

    override val isAvailable: Boolean
        get() = if (mTestSimulateOfflineUser) {
            false
        } else {
            !requiresMetaUpdate() && canViewerUseSelraTor()
        }

    /**
     * @return The list of offline work assignments returned by the offline meta service or null if none.
     */
    override fun getMultipositionWorkAssignmentList(): List<WorkAssignment>? {
        return if (!mInitializedWithMultiposition) {
            null
        } else {
            loadMultipositionWorkData()?.multipositionWorkAssignmentList
        }
    }

    override fun getSelectedWorkAssignmentId(): String? {
        return if (!mInitializedWithMultiposition) {
            null
        } else {
            mMultipositionSelectedWorkAssignment
        }
    }

    /**
     *
     * After editing an offline punch dialog is started to enter the edit data and this method returns data if there
     * is such to import into the dialog.
     */
    override fun getPunchToEdit(): SelraTor? {
        // The id is kept in the companion object, so it is shared by every instance of this class.
        return if (mPunchIdToEdit == null) {
            null
        } else {
            getPunch(mPunchIdToEdit!!)
        }
    }

    internal class PunchCursorViewModel {
        var rowId: String? = null
        var displayTime: String? = null
        var remoteId: String? = null
        var module: String? = null
        var isAddPunchStub: Boolean? = null
        var punchTypeCode: String? = null

        override fun toString(): String {
            return "PunchCursorViewModel(rowId=" + rowId +
                ", displayTime=" + displayTime +
                ", remoteId=" + remoteId +
                ", module=" + module +
                ", isAddPunchStub=" + isAddPunchStub + ")"
        }
    }

    internal fun getPunchAsCursor(): ArrayList<PunchCursorViewModel> {
        val cursorList = ArrayList<PunchCursorViewModel>()

        val punches = getPunchHistory(lastLoggedInUserAssociateOid, mMultipositionSelectedWorkAssignment)
        for (punch in punches) {
            val viewModel = PunchCursorViewModel()
            viewModel.rowId = punch.getIdAsString()
            viewModel.displayTime = getDisplayTime(this, punch)
            viewModel.remoteId = punch.remoteId
            viewModel.module = punch.module
            viewModel.isAddPunchStub = punch.isAddPunchFlip
            viewModel.punchTypeCode = punch.punchTypeCode
            cursorList.add(viewModel)
        }

        return cursorList
    }

    private val punchHistory: ArrayList<SelraTor>
        get() = getPunchHistory(lastLoggedInUserAssociateOid, mMultipositionSelectedWorkAssignment)

    private fun getPunchHistory(
        associateOid: String?,
        workAssignmentId: String? = null
    ): ArrayList<SelraTor> {
        val punches = ArrayList<SelraTor>()
        // Without an oid or a key, rows cannot be read or matched, so an empty list is returned
        // rather than null.
        if (null == associateOid || null == getEncryptionKey()) {
            AppLog.debug("SelraTorManager", "    associateOid is null - no history yet.")
            return punches
        }
        val punchTable = PunchContentProvider.CONTENT_URI
        // All rows are queried unfiltered. Matching by associate and work assignment happens
        // below, after each row is read through the wrapper with the key.
        val cursor: Cursor? = context.contentResolver.query(
            punchTable,
            PunchContentProvider.defaultProjection,
            null,
            null,
            null
        )
        if (cursor != null) {
            val key = getEncryptionKey()
            if (key != null && cursor.count > 0) {
                val punchCursorWrapper = PunchCursorWrapper(cursor, key, gson)
                while (punchCursorWrapper.moveToNext()) {
                    try {
                        val punch = punchCursorWrapper.punch
                        if (punch != null) {
                            // Only the given associate's punches, narrowed to the work assignment when one is given
                            if (associateOid == punch.associateOid && (
                                    workAssignmentId == null ||
                                            workAssignmentId == punch.workAssignmentId
                                    )
                            ) {
                                punches.add(punch)
                            }
                        }
                    } catch (e: SerializationException) {
                        // A row that fails to deserialize is logged and skipped; the remaining
                        // rows are still read.
                        AppLog.warningWithObject("SelraTorManager", "Error getting punches! ", e)
                    }
                }
            }
            cursor.close()
        }
        // See comparePunchHistory for the ordering.
        punches.sortWith(Comparator { punch1, punch2 -> comparePunchHistory(punch1, punch2) })
        return punches
    }

    private val userData: SelraTorUserData?
        get() {
            val aoid = if (lastLoggedInUserAssociateOid == null) {
                ""
            } else {
                lastLoggedInUserAssociateOid!!
            }

            val selectedWid = mMultipositionSelectedWorkAssignment
            // A blank selected work assignment is treated the same as none.
            return if (selectedWid != null && selectedWid.isBlank()) {
                getUserData(aoid, null)
            } else {
                getUserData(aoid, mMultipositionSelectedWorkAssignment)
            }
        }

    private fun getValidFilenameForKeyLegacy(key: String): String {
        var validKey = key
        try {
            // On a hashing failure the raw key is returned unchanged as the file name.
            validKey = md5(key)
        } catch (exception: NoSuchAlgorithmException) {
            AppLog.debugWithObject(
                "SelraTorManager",
                "getValidFilenameForKey: Error creating hashed file name: ",
                exception
            )
        } catch (exception: UnsupportedEncodingException) {
            AppLog.debugWithObject(
                "SelraTorManager",
                "getValidFilenameForKey: Error creating hashed file name: ",
                exception
            )
        }
        return validKey
    }

    private fun isDeviceTimezoneChanged(): Boolean {
        val savedTimeZone = getClockUserData()?.deviceTimezoneCode

        if (savedTimeZone != null) {
            val curTimeZone = Calendar.getInstance().timeZone
            // The second argument 0 is TimeZone.SHORT. The name depends on whether daylight time
            // is in effect, so one zone can yield different names across the year, for example a
            // standard-time name versus a daylight-time name.
            val tzShortDisplayName = curTimeZone.getDisplayName(curTimeZone.inDaylightTime(Calendar.getInstance().time), 0)

            // An empty saved zone counts as unchanged. A missing saved zone (no clock data) falls
            // through and counts as changed.
            if (savedTimeZone.isEmpty() || savedTimeZone.equals(tzShortDisplayName, ignoreCase = true)) {
                return false
            }
        }

        return true
    }

    private fun isUserDataExpired(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        // A missing file counts as expired. With punchTemplateExpireTime = 1000 and a file last
        // modified exactly 1000 ms ago, the data is expired, because the test is >=.
        if (!userDataFileExists(associateOid, wid)) {
            return true
        } else {
            val lastModMs = getLastModifiedTimeForUserData(associateOid, wid)
            val ageInMs = Date().time - lastModMs
            return ageInMs >= punchTemplateExpireTime
        }
    }

    private fun isUserDataStale(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        // Same rule as isUserDataExpired but against punchTemplateStaleTime. A missing file counts
        // as stale.
        if (!userDataFileExists(associateOid, wid)) {
            return true
        } else {
            val lastModMs = getLastModifiedTimeForUserData(associateOid, wid)
            val ageInMs = Date().time - lastModMs
            return ageInMs >= punchTemplateStaleTime
        }
    }

    private fun loadMultipositionWorkData(): MultipositionWorkData? {
        // Returns null when not in multiposition mode, when the file is missing or no key is set,
        // or when the decrypted content is not a String.
        if (!getMInitializedWithMultiposition()) {
            return null
        }
        var multiPositionWorkData: MultipositionWorkData? = null
        val fileHandle = getMultipositionDataFile()
        if (fileHandle.exists() && getEncryptionKey() != null) {
            val dataRaw = loadAndDecrypt(fileHandle, getEncryptionKey())
            val data: String? = if (dataRaw is String) {
                dataRaw
            } else {
                null
            }
            if (data != null) {
                multiPositionWorkData =
                    gson.fromJson(data, MultipositionWorkData::class.java)
            } else {
                AppLog.error(
                    "SelraTorManager",
                    "Null loaded from multiposition worker file: ${fileHandle.name}, something is wrong"
                )
            }
        }
        return multiPositionWorkData
    }

    private fun loadSelraTorManagerData(): SelraTorManagerData? {
        AppLog.debug("SelraTorManager", "loadSelraTorManagerData")
        // If the file is missing or no key is set, a default object is returned. Its
        // lastLoggedInUserAssociateOid still overwrites the field below.
        var selraTorManagerData: SelraTorManagerData? = SelraTorManagerData()
        val fileHandle = getSelraTorManagerFile()
        if (fileHandle.exists() && getEncryptionKey() != null) {
            selraTorManagerData = loadAndDecrypt(fileHandle, getEncryptionKey()) as SelraTorManagerData?
        }

        if (selraTorManagerData != null) {
            lastLoggedInUserAssociateOid = selraTorManagerData.lastLoggedInUserAssociateOid
        }

        return selraTorManagerData
    }

    internal fun needsUserDataForAssociateWithOid(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        // No remembered user means data is always needed.
        if (lastLoggedInUserAssociateOid == null) {
            return true
        } else if (lastLoggedInUserAssociateOid != associateOid) {
            // For a different user, new data is needed only when the previous user has no stored
            // punches. Pending punches keep the previous user's data in place.
            val punchHistory = getPunchHistory(lastLoggedInUserAssociateOid)
            return if (punchHistory.size > 0) {
                false
            } else {
                true
            }
        } else if (isUserDataStale(associateOid, wid) || isUserDataExpired(associateOid, wid)) {
            return true
        }

        return requiresMetaUpdate()
    }

    private fun selraTorShouldUpdateUserData(associateOid: String?) {
        AppLog.info("SelraTorManager", "selraTorShouldUpdateUserInfo: $associateOid")
        val session = mSessionManager.getServerSession()
        // Only the associate of the current server session triggers a fetch; other ids are
        // ignored.
        if (session?.associateOID != associateOid) {
            AppLog.debug(
                "SelraTorManager",
                "  associate id does not match current logged in user - ignoring."
            )
        } else if (associateOid != null) {
            managerScope.launch {
                // getAndSet allows one fetch at a time. A request made while one is running is
                // dropped, not queued.
                if (!processingMetaRequest.getAndSet(true)) {
                    getOfflineMetaDataFromServer(associateOid)
                    processingMetaRequest.set(false)
                }
            }
        }
    }

    private fun requiresMetaUpdate(): Boolean {
        if (mUserData == null) {
            return true
        }

        val curTimeZone = Calendar.getInstance().timeZone
        val tzShortDisplayName = curTimeZone.getDisplayName(curTimeZone.inDaylightTime(Calendar.getInstance().time), 0)

        // A null or blank saved zone becomes "" and is compared to the current short name like any
        // other value.
        val savedTimeZone = if (getClockUserData()?.deviceTimezoneCode == null || getClockUserData()?.deviceTimezoneCode.isNullOrBlank()) {
            ""
        } else {
            getClockUserData()?.deviceTimezoneCode
        }

        if (!savedTimeZone.equals(tzShortDisplayName, ignoreCase = true)) {
            AppLog.debug(
                "SelraTorManager",
                "Current time zone [" + tzShortDisplayName + "] does not equal the zone previously saved [" +
                    mUserData?.deviceTimeZoneCode + "]"
            )
            return true
        }

        return false
    }

    private fun saveMetaTimestamp(timestamp: Long, workAssignmentId: String?): Long {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        var ts = timestamp
        // A zero timestamp means "now".
        if (ts == 0L) {
            ts = System.currentTimeMillis()
        }
        encryptAndSave(getMetaTimestampFile(wid), getEncryptionKey(), ts)

        return ts
    }

    @Suppress("NestedBlockDepth")
    private fun saveMultipositionWorkData(multipositionWorkAssignmentList: List<WorkAssignment>, workAssignmentId: String?) {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        val data = MultipositionWorkData()
        data.multipositionWorkAssignmentList = multipositionWorkAssignmentList
        data.multipositionSelectedWorkAssignment = wid
        val jsonString = gson.toJson(data)
        val handle = getMultipositionDataFile()
        // The old file is removed before writing. A null JSON string is only logged, and the write
        // is still attempted.
        handle.delete()
        AppLog.debug("SelraTorManager", "saveMultipositionWorkData, filename: ${handle.name}")
        if (null == jsonString) {
            AppLog.error(
                "SelraTorManager",
                "Attempting to save null data to multiposition worker file, ${handle.name}, no bueno"
            )
        }

        encryptAndSave(handle, getEncryptionKey(), jsonString)
    }

    private fun saveSelraTorManagerData(associateOid: String?) {
        AppLog.debug("SelraTorManager", "saveSelraTorManagerData")
        val data = SelraTorManagerData(associateOid)
        val handle = getSelraTorManagerFile()
        // The previous file is removed before the new data is encrypted and written.
        handle.delete()

        AppLog.debugWithObject("SelraTorManager", "  saved data: ", data)

        encryptAndSave(handle, getEncryptionKey(), data)
    }

    private fun setupEventListeners() {
        // The receiver is registered at most once per instance.
        if (null != localBroadcastReceiver) {
            return
        }
        localBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.getStringExtra("action")
                // Only the user-updated action is handled. An intent without a userId is ignored.
                if (action == "session-manager-event-type-user-updated") {
                    val userId = intent.getStringExtra("userId")
                    if (null != userId) {
                        userWasUpdated(userId)
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(
            localBroadcastReceiver!!,
            IntentFilter("offline-punch-broadcast-event")
        )
    }

    private fun startBackgroundMetaCheckJob(tokenAuth: TokenAuth) {
        if (!tokenAuth.hasTokenForScope("mobile_clock")) {
            AppLog.debug("SelraTorManager", "MetaFetch, no token, cancelling any existing job")
        } else {
            AppLog.debug("SelraTorManager", "MetaFetch, have token, adding job")
            // Check if a chron job needs to be set.
            val metaFetchComponentName = ComponentName(context, MetaFetchJob::class.java)
            // The fixed job id means scheduling again with the same id replaces the existing job
            // instead of adding another. The job runs daily and only on an unmetered network.
            val metaFetchBuilder = JobInfo.Builder(12345, metaFetchComponentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
            val metaFetchJobInfo = metaFetchBuilder.build()
            val tm = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val resultCode = tm.schedule(metaFetchJobInfo)
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                AppLog.debug("SelraTorManager", "Background meta check job scheduled")
            } else {
                AppLog.debug("SelraTorManager", "Background meta check job could not be scheduled!")
            }
        }
    }

    private fun startBackgroundPunchSync(tokenAuth: TokenAuth) {
        val workManager = WorkManager.getInstance()
        // If there is no token, cancel the task...
        if (!tokenAuth.hasTokenForScope("mobile_clock")) {
            AppLog.debug("SelraTorManager", "PunchSync, no token, cancelling any existing job")
            workManager.cancelAllWorkByTag("punchSyncTag")
        } else {
            AppLog.debug("SelraTorManager", "PunchSync job have token, checking punch count...")
            // Check if a chron job needs to be set.
            if (getPunchCount() > 0) {
                AppLog.debug("SelraTorManager", "PunchSync job, have punches, adding job")
                val punchSyncComponentName = ComponentName(context, PunchSyncJob::class.java)
                val punchSyncBuilder = JobInfo.Builder(12346, punchSyncComponentName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setPeriodic(TimeUnit.HOURS.toMillis(1))
                val punchSyncJobInfo = punchSyncBuilder.build()
                val tm = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val resultCode = tm.schedule(punchSyncJobInfo)
                if (resultCode == JobScheduler.RESULT_SUCCESS) {
                    AppLog.debug(
                        "SelraTorManager",
                        "Background punch sync job scheduled"
                    )
                } else {
                    AppLog.debug("SelraTorManager", "Background punch sync job could not be scheduled")
                }
            } else {
                AppLog.debug("SelraTorManager", "PunchSync, no punches, cancelling any existing job")
                workManager.cancelAllWorkByTag("punchSyncTag")
            }
        }
    }

    private fun stopMonitoringNetworkConnection() {
        AppLog.debug("SelraTorManager", "network monitor ends...")
        networkConnectivityManager.removeListener(this)
    }

    private fun stopPulse() {
        AppLog.debug("SelraTorManager", "pulse stops...")
        pulseJob.cancel()
    }

    private fun updateAvailability() {
        AppLog.debug("SelraTorManager", "updateAvailability() pulse.")

        val canUse = canViewerUseSelraTor()

        // At most one broadcast is sent per call. An availability change returns early, so the
        // add-punch check is skipped.
        if (canUse != isAvailable) {
            AppLog.debug("SelraTorManager", "pulse detects change in availability: $canUse")

            val intent = Intent("offline-punch-broadcast-event")
            intent.putExtra("action", "offline-punch-event-type-availability-changed")
            intent.putExtra("isAvailable", isAvailable)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            return
        }
        // canViewerAddPunch adds the multiposition requirement to canViewerUseSelraTor.
        val canAdd = canViewerAddPunch()
        if (canAdd != isAddPunchAvailable()) {
            AppLog.debug("SelraTorManager", "pulse detects change in add punch availability: $canAdd")
            val intent2 = Intent("offline-punch-broadcast-event")
            intent2.putExtra("action", "offline-punch-event-type-add-punch-availability-changed")
            intent2.putExtra("isAvailable", isAddPunchAvailable())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2)
        }
    }

    private fun userDataFileExists(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!getMInitializedWithMultiposition()) {
            wid = null
        }

        // A null or blank oid never has a user data file.
        return !associateOid.isNullOrBlank() &&
            getFileForUserData(associateOid, wid).exists()
    }

    private fun userWasUpdated(userId: String) {
        // A repeat notice for the remembered user leaves the data alone. Any other id wipes stored
        // user data and the encryption key.
        if (lastLoggedInUserAssociateOid == userId) {
            // Same user as before, so ignore.
            return
        }
        // As the user is different, clear their data.
        clearUserData()
        offlineAnalytics.reportSwitchedUser()
    }

    companion object {

        private var mPunchIdToEdit: Long? = null

        private val ENCRYPTION_KEY_PREF: String = "ADP_STORE_ENCRYPTION_KEY"

        private val ADP_STORE: String = "ADPStore"

        private val META_DATA_FOLDER = "metaData"

        /**
         * Ties are broken in this order: displayTime, dateCreated, remoteId, comparePunchTimes,
         * utcTime, then punchTypeCode. Each field that is compared must be non-null, or the !!
         * throws.
         */
        private fun comparePunchHistory(punch1: SelraTor, punch2: SelraTor): Int {
            var difference = punch1.displayTime!!.compareTo(punch2.displayTime!!)

            if (difference == 0) {
                difference = punch1.dateCreated.compareTo(punch2.dateCreated)
                if (difference == 0) {
                    difference = punch1.remoteId!!.compareTo(punch2.remoteId!!)

                    if (difference == 0) {
                        difference = comparePunchTimes(punch1, punch2)
                        if (difference == 0) {
                            difference = punch1.utcTime!!.compareTo(punch2.utcTime!!)
                            if (difference == 0) {
                                difference = punch1.punchTypeCode!!.compareTo(punch2.punchTypeCode!!)
                            }
                        }
                    }
                }
            }
            return difference
        }
    }
}
