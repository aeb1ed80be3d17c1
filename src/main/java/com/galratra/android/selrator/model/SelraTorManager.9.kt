package com.galratra.android.selrator.model

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnolor.wiselymobile.R
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.NetworkConnectivity
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.SelraTorError
import com.galratra.android.selrator.PunchManager
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import localization.LocalizationManager
import app.util2.AppLog
import app.session.SessionManager

class SelraTorManager(
    private val context: Context,
    private val mSessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences
) : PunchManager, NetworkChangeListener {
    override fun isClockTransferEnabled(): Boolean {
        // The preference is a kill switch, so the value is inverted. A missing key means the
        // feature is enabled.
        return !sharedPreferences.getBoolean("clock_transfer_kill_switch", false)
    }
    fun isOfflineClockQREnabled(): Boolean {
        // Inverted like the kill switch above. A missing key leaves QR transfer enabled.
        return !sharedPreferences.getBoolean("disableOfflineTimeTransferQR", false)
    }
    fun isOfflineClockNFCEnabled(): Boolean {
        // Inverted like the kill switch above. A missing key leaves NFC transfer enabled.
        return !sharedPreferences.getBoolean("disableOfflineTimeTransferNFC", false)
    }


    // If the last logged in user isn't the same as the current logged in user
    // we should reset the offline punch information
    var lastLoggedInUserAssociateOid: String? = null

    override lateinit var  availabilityStatus: SelraTorError
    override lateinit var  addPunchAvailabilityStatus: SelraTorError

    private var mMultipositionSelectedWorkAssignment: String? = null
    var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
    private var mSelraTorMeta: SelraTorMeta? = null
    var mSelraTorMetaFull: SelraTorMetaFull? = null
    private var mUserData: SelraTorUserData? = null
    var remoteConfigMultipositionDisabled: Boolean = false
    var savedOnlineMeta: OnlineMeta? = null

    val selraTorBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * When no full meta is loaded, this returns an empty list rather than null.
     */
    override fun getPunchActions(): List<PunchActionWithTransform> = mSelraTorMetaFull?.getPunchActions(getClockOperationId()) ?: ArrayList()
    override val clockHrefPattern: String
        get() = "clock-offline.punch"

    override fun getClockOperationId(): String = "clockOffline.punch"

    override var punchTemplateDir: File? = null
        set(value) {
            field = value
        }

    override var punchQueueExpireTime: Long = DEFAULT_PUNCH_QUEUE_EXPIRE_TIME
    override var minPunchFrequencyTime: Long = DEFAULT_MIN_PUNCH_FREQUENCY_TIME
    override fun isAddPunchAvailable() = canViewerAddPunch()

    override fun isAvailable(): Boolean = canViewerUseSelraTor()


    override val metaUri: String
        get() = selraTorMetaUri


    override val punchFrequencyTime: Long
        get() = minPunchFrequencyTime


    override val punchSyncDurationEstimate: Long
        get() = 1 * 1000L


    override fun canRemovePunch(): Boolean
    {
        TODO("Not yet implemented")
    }

    override fun wipeDataOnUserChange(associateOid: String) {
        wipeSelraTorIfUserChanged(associateOid)
    }

    override fun getMeta(): String? {
        // Without a last logged-in user there is no meta to look up, so this returns null.
        return if(lastLoggedInUserAssociateOid != null) {
            getMeta(lastLoggedInUserAssociateOid!!, mMultipositionSelectedWorkAssignment)
        } else null
    }

    private fun getUserData(associateOid: String, workAssignmentId: String?): SelraTorUserData? {
        // The work assignment id is dropped unless the manager was initialized with multiposition,
        // so single-position users always read the same user data file and meta.
        val adjustedWorkAssignmentId = if (getMInitializedWithMultiposition()) workAssignmentId else null
        AppLog.debug("SelraTorManager", "getUserData() associateOid: $associateOid")

        // With no user data file, this returns null before the stale check, so no stale broadcast
        // is sent.
        if(!userDataFileExists(associateOid, adjustedWorkAssignmentId)) {
            AppLog.debug("SelraTorManager", "    getUserData: user data is does not exist... returning null")
            return null
        }

        // Stale data is still returned after the broadcast. The broadcast only tells local
        // listeners to refresh; it does not block this read.
        if(isUserDataStale(associateOid, adjustedWorkAssignmentId)){
            val userDataIntent = Intent("offline-punch-broadcast-event")
            userDataIntent.putExtra("action", "offline-punch-event-type-user-data-stale")
            userDataIntent.putExtra("associateOid", "associateOid")

            LocalBroadcastManager.getInstance(context).sendBroadcast(userDataIntent)
        }

        // Meta is reloaded from storage when nothing is cached or the requested assignment differs
        // from the selected one. Otherwise the cached meta is reused.
        if(mSelraTorMeta == null || adjustedWorkAssignmentId != mMultipositionSelectedWorkAssignment){
            mSelraTorMeta = getOfflineMetaObject(associateOid, adjustedWorkAssignmentId)
        }
        return mSelraTorMeta?.getSelraTorUserData()
    }

    fun getUserData(multiPositionId: String?): SelraTorUserData? {
        val adjustedWorkAssignmentId = if (getMInitializedWithMultiposition()) multiPositionId else null
        // Returns null when no user has logged in yet.
        return lastLoggedInUserAssociateOid?.let { lastLoggedInUserAssociateOid ->
            getUserData(lastLoggedInUserAssociateOid, adjustedWorkAssignmentId)
        }
    }


    override fun haveMetaForLastLoggedInUser(): Boolean {
        return canViewerUseSelraTor()
    }

    override fun haveRecentTransfers(): Boolean? {
        // Only the file's existence is checked, not its contents.
        return File(punchTemplateDir, "transfer_recents").exists()
    }

    private fun getSelraTorManagerFile(): File {
        return File(punchTemplateDir, "info")
    }

    private fun getUserDataFile(): File {
        return File(punchTemplateDir, "clockUserData")
    }


    override val metaTimestamp: Long
        get() = TODO("Not yet implemented")


    private fun saveClockUserData(clockUserData: ClockUserData) {
        // User data is written encrypted with the stored key, never as plain JSON.
        encryptAndSave(getUserDataFile(), getEncryptionKey(), gson.toJson(clockUserData))
    }

    private fun haveTransfers(): Boolean {
        val transferName = ""
        val transferTitle = getTransferTitle(transferName)
        return transferTitle.isNotEmpty()
    }

    override fun getTransferTitle(defaultValue: String): String {
        // A stored null value becomes an empty string, not the default.
        return sharedPreferences.getString("KEY_TRANSFER_TITLE", defaultValue) ?: ""
    }

    private fun hasEnoughTimePassedSinceLastPunch(): Boolean {
        // A punch is allowed only when the remaining wait is exactly zero.
        return durationUntilNextPunch == 0L
    }

    private var isConnected: Boolean = false


    override fun onNetworkChange(connectivity: NetworkConnectivity) {
        // Only the connectivity flag is recorded here; no sync is started.
        isConnected = connectivity.isConnected
    }

    override fun deviceTimeChanged() {
    }


    override fun getSelectedMultipositionId(): String? = mMultipositionSelectedWorkAssignment

    override fun getWorkAssignmentList(): List<WorkAssignment> = mMultipositionWorkAssignmentList ?: ArrayList()

    /**
     * Falls back to the device time zone until user data is loaded.
     */
    override fun getUserTimeZone(): TimeZone = mUserData?.userTimeZone ?: TimeZone.getDefault()

    private lateinit var gson: Gson

    @get:Suppress("UNUSED")
    override val encryptionKeyString: String?
        get() = sharedPreferences.getString("punch_encr_key", null)

    fun getGraphQlUrl(tokenAuth: TokenAuth?): String {
        return mSessionManager.apiServerUrl + tokenAuth?.backgroundTokenApiUri + "/myadpapi/scoped/graphql"
    }

    companion object {
        /**
            Default stale time for punch templates
         */
        val DEFAULT_PUNCH_TEMPLATE_STALE_TIME: Long = TimeUnit.HOURS.toMillis(24)

        val DEFAULT_PUNCH_TEMPLATE_EXPIRE_TIME: Long = 0

        /**
            Default Punch Queue Expire time
         */
        val DEFAULT_PUNCH_QUEUE_EXPIRE_TIME: Long = 0

        val DEFAULT_MIN_PUNCH_FREQUENCY_TIME: Long = 0


        val PULSE_INTERVAL_TIME: Long = 0

        /**
         * The formatter takes the default locale once, when the class loads, so later locale
         * changes do not affect it.
         */
        @SuppressLint("ConstantLocale")
        internal val dateFormat = SimpleDateFormat()

        //This is for providing a readable message about the punches that occurred
        fun populateSyncDialogMessage(  punchStatus: String, localizationManager: LocalizationManager): String {
            var message = ""
            // Unknown statuses fall back to the plain completion message.
            when (punchStatus) {
                "offline-punch-event-type-sync-complete-with-duplicates"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_duplicate_msg",
                    R.string.offline_punch_sync_complete_duplicate_msg)
                "offline-punch-event-type-sync-complete-with-errors"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_error_msg",
                    R.string.offline_punch_sync_complete_error_msg)
                "offline-punch-event-type-sync-complete"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_msg",
                    R.string.offline_punch_sync_complete_msg)
                else
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_msg",
                    R.string.offline_punch_sync_complete_msg)
            }

            return message
        }

        //This is for providing a readable title about the punches that occurred
        fun populateSyncDialogTitle(  punchStatus: String, localizationManager: LocalizationManager): String {
            var message = ""
            // Unknown statuses fall back to the plain completion title.
            when (punchStatus) {
                "offline-punch-event-type-sync-complete-with-duplicates"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_duplicate_punch_title\"",
                    R.string.offline_punch_sync_complete_duplicate)
                "offline-punch-event-type-sync-complete-with-errors"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_error",
                    R.string.offline_punch_sync_complete_error)
                "offline-punch-event-type-sync-complete"
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete",
                    R.string.offline_punch_sync_complete)
                else
                    -> message = localizationManager.getLocalizedStringById("AND_offline_punch_sync_complete",
                    R.string.offline_punch_sync_complete)
            }
            return message
        }

        /**
         * The device time cancels out, so the result is always serverTime minus reqTimestamp. For
         * example, localDeviceTime 1000, reqTimestamp 200 and serverTime 5000 give a delta of 3800
         * and a result of 4800.
         */
        fun calcAdjustedTime(localDeviceTime: Long, reqTimestamp:Long,  serverTime: Long): Long{
            val delta = serverTime - (reqTimestamp + localDeviceTime)
            return localDeviceTime + delta
        }
    }

    override fun getPunchButtonText(): String {
        // "Punch" is shown until full meta is loaded.
        return mSelraTorMetaFull?.punchTitle ?: "Punch"
    }

}
