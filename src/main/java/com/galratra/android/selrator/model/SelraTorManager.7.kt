package com.galratra.android.selrator.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchBroadcastReceiver
import com.galratra.android.selrator.PunchManager2
import app.session.SessionManager
import app.util2.AppLog
import java.io.File
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Excerpt from the offline punch manager. It shows the members of the class that deal with
// job scheduling, real-time monitoring, punch queue handling and multiposition selection.
// Members used here but declared elsewhere in the class:
//   private fun beginMonitoringNetworkConnection()
//   private fun beginPulse(): Job
//   private fun startBackgroundMetaCheckJob(tokenAuth: TokenAuth)
//   private fun startBackgroundPunchSync(tokenAuth: TokenAuth)
//   private fun stopMonitoringNetworkConnection()
//   private fun stopPulse()
//   suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth?): PunchResponse
//   val encryptionKey: Key
//   val punchCount: Long
//   fun updateOfflineMeta(metaString: String, userId: String, ...) with a further defaulted parameter
//   fun encryptAndSave(file: File, key: Key, data: Any): Boolean
//   val addPunchAvailabilityStatus (its status text is read as msg)
//   val punchQueueExpireTime: Long
//   val punchTemplateDir: File
//   fun isAvailable(): Boolean
class SelraTorManager: PunchManager2, NetworkChangeListener {

    private var remoteConfigMultipositionDisabled: Boolean = false
    private var mInitializedWithMultiposition: Boolean = false
    var mMultipositionSelectedWorkAssignment: String? = null
    set(value) {
        // The field must be assigned before userHasMultiposition() runs, because that check reads
        // this property. A null value, or a user without multiposition, leaves the field null.
        field = value
        if (userHasMultiposition()) {
            // findLast picks the last entry when IDs repeat. The user's primaryIndicator changes
            // only if a matching item has a non-null indicator.
            val item = mMultipositionWorkAssignmentList?.findLast { it.itemID == value }
            item?.primaryIndicator?.let { mUserData?.primaryIndicator = it }
        } else {
            field = null
        }
    }
    private var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
    set(value) {
        // Lists with fewer than two entries are stored as null. The assignment re-enters this
        // setter with null, which then takes the else branch.
        if (value != null && value.size < 2) mMultipositionWorkAssignmentList = null
        else field = value
    }

    var mUserData: SelraTorUserData? = null

    private lateinit var mSessionManager: SessionManager
    private lateinit var sharedPreferences: SharedPreferences
    var selraTorMetaUri: String? = null
        set(value) {
            field = value
            // SharedPreferences treats a null string as a removal of the key.
            sharedPreferences.edit().putString("offline_punch_meta_url", selraTorMetaUri).apply()
        }

    fun setMInitializedWithMultiposition(value: Boolean) {
        if (mInitializedWithMultiposition != value) {
            // The stored preference keeps the caller's value, while the in-memory flag stays false
            // whenever remote config disables multiposition.
            mInitializedWithMultiposition = !remoteConfigMultipositionDisabled && value
            sharedPreferences.edit().putBoolean("offline_punch2_have_multiposition", value).apply()
        }
    }

    private var lastLoggedInUserAssociateOid: String? = null

    fun setNotificationAlarm() {
        // Eight hours: 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in an Int before being added
        // to the Long timestamp.
        val time = 8 * 60 * 60 * 1000
        val trigger = System.currentTimeMillis() + time
        val intent = Intent(context, PunchBroadcastReceiver::class.java)

        // The fixed request code yields the same PendingIntent on each call, so AlarmManager
        // replaces any earlier alarm rather than adding another.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            12345,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )



        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        am.set(AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
    }

    fun setTransferTitle(title: String) {
        // An empty title leaves the stored transfer title unchanged.
        if (title.isEmpty() == false && title.length > 0) {
            sharedPreferences.edit().putString("KEY_TRANSFER_TITLE", title).apply()
        }
    }

    lateinit var context: Context


    override fun shouldSyncPunches(et: TokenAuth?): Boolean {
        // Syncing needs a non-empty queue plus either a session for the last logged-in associate
        // or a token with the mobile_clock scope.
        val oidNonNull = (mSessionManager.serverSession != null) && (lastLoggedInUserAssociateOid == mSessionManager.serverSession?.associateOID)
        return (oidNonNull || (et?.hasTokenForScope("mobile_clock") == true)) && (punchCount > 0)
    }

    fun showOverview() {
        AppLog.info(
            "SelraTorManager",
            "SelraTorManager Overview: \n" +
                "________ O F F L I N E   P U N C H   O V E R V I E W _______\n" +
                "    availability status: ${isAvailable()}\n" +
                "    add punch availability status: ${addPunchAvailabilityStatus.msg}\n" +
                "    user data:\n" +
                "${mUserData}" +
                " \n    punch queue expire time: ${punchQueueExpireTime}\n" +
                "_____________________________________________________________"
        )
    }

    private var pulseJob: Job? = null

    fun startBackgroundSync(tokenAuth: TokenAuth) {
        AppLog.debug("SelraTorManager", "startBackgroundSync")

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        val scheduledJobs = HashSet<Int>()

        jobScheduler.allPendingJobs.forEach { jobInfo ->
            scheduledJobs.add(jobInfo.id)
        }

        // Jobs already pending are not scheduled again. 12346 is punch sync and 12345 is meta
        // fetch, the same IDs cancelled in stopBackgroundSync.
        if (!scheduledJobs.contains(12346)) {
            startBackgroundPunchSync(tokenAuth)
        } else {
            AppLog.debug("SelraTorManager", "PunchSync job already registered with JobScheduler, skipping")
        }
        if (!scheduledJobs.contains(12345)) {
            startBackgroundMetaCheckJob(tokenAuth)
        } else {
            AppLog.debug("SelraTorManager", "MetaFetch job already registered with JobScheduler, skipping")
        }
    }

    fun startRealTimeMonitors() {
        AppLog.debug("SelraTorManager", "startRealTimeMonitors")
        beginMonitoringNetworkConnection()
        pulseJob = beginPulse()
        showOverview()
    }

    fun stopBackgroundSync() {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancel(12346)
        jobScheduler.cancel(12345)
    }

    fun stopRealTimeMonitors() {
        AppLog.debug("SelraTorManager", "stopRealTimeMonitors")
        stopMonitoringNetworkConnection()
        stopPulse()
        showOverview()
    }

    fun updateOfflineMeta(metaString: String) {
        // This does nothing until a user's associate OID is known.
        lastLoggedInUserAssociateOid?.let { updateOfflineMeta(metaString, it) }
    }

    override fun updateRecentTransfers(transferStr: String) {
        val targetFile = File(punchTemplateDir, "transfer_recents")
        encryptAndSave(targetFile, encryptionKey, transferStr)
    }

    override fun updateSelectedMultipositionId(id: String) {
        mMultipositionWorkAssignmentList?.forEach { multiposition ->
            if (multiposition.itemID == id) {
                mMultipositionSelectedWorkAssignment = id
                return
            }
        }
        throw Exception("Internal error, invalid multiposition item")
    }

    fun userHasMultiposition(): Boolean {
        // The list setter turns lists under two entries into null, so this size check passes only
        // with two or more assignments.
        return (lastLoggedInUserAssociateOid != null) && (mMultipositionSelectedWorkAssignment != null) && ((mMultipositionWorkAssignmentList?.size
            ?: 0) > 0)
    }

    private suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth?, addedFromSync: Boolean): PunchResponse {
        // withContext suspends until the background add finishes, and success is returned whenever
        // it does not throw.
        withContext(Dispatchers.Default) {
            addPunchInBackground(punch, this@SelraTorManager, addedFromSync)
        }
        return PunchResponse.buildSuccessResponse()
    }
}
