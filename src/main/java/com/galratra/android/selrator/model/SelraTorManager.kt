/*
 * Manages the offline punch clock for the last stored associate: it saves downloaded clock meta
 * compressed and encrypted, decides whether the viewer may use the clock or add a punch, and syncs
 * stored punches. Meta enters through getOfflineMetaDataFromServer or updateOfflineMeta, which
 * refresh mSelraTorMetaFull, mSelraTorMeta and mUserData, and later reads depend on those three.
 * Punches live in PunchContentProvider; analyzePunchQueue caches their oldest and newest adjusted
 * times for the add-punch checks. With mInitializedWithMultiposition false, every work assignment
 * id becomes null and base file names are used. Pulses, scheduled jobs and local broadcasts report
 * availability and sync results.
 */
package com.galratra.android.selrator.model

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import app.analytics.OfflineTimeAnalytics
import app.session.SessionManager
import app.util2.AppLog
import app.util2.PreferenceHelper
import app.util2.deleteFilesRecursively
import app.util2.findTimeZoneForHour
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkChangeListener
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.selrator.SelraTorError
import com.galratra.android.selrator.PunchSource
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.google.gson.Gson
import java.io.File
import java.security.Key
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import android.annotation.SuppressLint
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnolor.wiselymobile.R
import com.galratra.android.networking.NetworkConnectivity
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager
import java.util.TimeZone
import localization.LocalizationManager
import android.os.Bundle
import com.galratra.android.selrator.model.transfer.OfflineTransferPost
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.JsonSyntaxException
import crypto.PasswordKeyDeriver
import perf.PerformanceTraces
import app.util2.CompressionUtils
import java.io.ByteArrayInputStream
import java.util.ArrayList
import androidx.annotation.VisibleForTesting
import java.io.IOException
import java.util.Date
import java.util.regex.Pattern
import app.util2.clearDirectory
import android.content.ContentUris
import com.galratra.android.ScopedDataQuery
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.selrator.RefreshMetaResult
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.reflect.TypeToken
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import com.galratra.android.selrator.PunchBroadcastReceiver
import java.util.HashSet
import kotlinx.coroutines.withContext
import android.database.SQLException
import app.util2.isJson
import app.util2.sha256
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.selrator.model.transfer.SelraTorAdditionalTransferCodes
import java.util.HashMap
import android.app.job.JobInfo
import android.content.ComponentName
import android.content.IntentFilter
import android.database.Cursor
import android.text.TextUtils
import androidx.work.WorkManager
import com.galratra.android.selrator.jobs.MetaFetchJob
import com.galratra.android.selrator.jobs.PunchSyncJob
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import org.apache.commons.lang3.SerializationException
import app.util2.md5

/**
 * Construction runs init, which creates the data directory, reads the manager data file and
 * queries the punch provider, so creating an instance touches disk on the calling thread.
 */
class SelraTorManager(internal val context: Context,
                          private val mSessionManager: SessionManager,
                          private val mADPNetworkManager: ADPNetworkManager,
                          internal val offlineAnalytics: OfflineTimeAnalytics,
                          private var networkConnectivityManager: NetworkConnectivityManager,
                          private val sharedPreferences: SharedPreferences,
                          internal var gson: Gson,
                          private var remoteConfigRepo: RemoteConfigRepository
                          )
  : PunchSource, NetworkChangeListener {

  /**
   * Set to true by wasResponseSuccessful when a process message carries EeT-03299.
   */
  private var approvedTimeFrameError: Boolean = false
  /**
   * Reset to 0 at the start of each doPunchSync and raised by wasResponseSuccessful for every
   * EeT-03273 message; any value above 0 selects the with-duplicates event name unless errors
   * outrank it.
   */
  private var duplicateCount: Int = 0
  /**
   * Cached Key, filled lazily by getEncryptionKey. getMeta, getRecentTransfers,
   * getSavedMetaTimestamp and getClockUserData read this field directly, so they see null until
   * getEncryptionKey has run once.
   */
  internal var encryptionKey: Key? = null
  /**
   * Counted per doPunchSync run: punches skipped for a missing or foreign user, a
   * SelraTorException from one punch, or a SQLException on the query. Any value above 0 picks the
   * with-errors event.
   */
  private var errorCount: Int = 0
  /**
   * Last connectivity reported to onNetworkChange; stays false until the first callback after
   * beginMonitoringNetworkConnection.
   */
  private var isConnected: Boolean = false
  private var localBroadcastReceiver: BroadcastReceiver? = null
  /**
   * Gate for every work assignment id: while false, each file helper drops the id to null so base
   * file names such as metastamp are used. Written through setMInitializedWithMultiposition.
   */
  internal var mInitializedWithMultiposition: Boolean = false
  /**
   * Selected work assignment item id; set by updateSelectedMultipositionId or defaulted to the
   * primary assignment in loadOrDownloadMultipositionWorkerData.
   */
  internal var mMultipositionSelectedWorkAssignment: String? = null
  /**
   * Work assignments held in memory, loaded from the multiposition data file or the GraphQL query;
   * set to null after a failed or skipped load.
   */
  internal var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
  /**
   * Converted meta for the current associate and work assignment; replaced by
   * getOfflineMetaObject, refreshMeta, haveMeta, getUserData and updateOfflineMeta.
   */
  private var mSelraTorMeta: SelraTorMeta? = null
  /**
   * Parsed meta JSON as stored; buildPunch, getPunchJsonAsString and getPunchActions read links,
   * codes and the clock policy from it.
   */
  internal var mSelraTorMetaFull: SelraTorMetaFull? = null
  /**
   * Set at the end of updateOfflineMeta. While null, calcAdjustedTime returns 0 and the
   * non-geolocation branch of getPunchJsonAsString yields an empty string.
   */
  internal var mUserData: SelraTorUserData? = null
  /**
   * serverAdjustedTime of the most recent stored punch, 0 with an empty queue; written by
   * analyzePunchQueue and read by getDurationUntilNextPunch.
   */
  private var newestPunchTime: Long = 0
  // Read back at a new start, so the saved clock meta is loaded again (initialize needs the URL).
  internal var selraTorMetaUri: String? = sharedPreferences.getString(MetaFetchJob.OFFLINE_PUNCH_META_URL_KEY, null)
    set(value) {
      field = value
      // The background meta fetch and punch sync jobs read the offline meta URL from here.
      sharedPreferences.edit().putString(MetaFetchJob.OFFLINE_PUNCH_META_URL_KEY, value).apply()
    }
  /**
   * serverAdjustedTime of the oldest stored punch, 0 with an empty queue; doPunchesNeedSync
   * compares its age with punchQueueExpireTime.
   */
  private var oldestPunchTime: Long = 0
  /**
   * Folder for the meta, metastamp, info, clockUserData, multiposition and transfer files; set
   * from outside through setPunchTemplateDir.
   */
  private var punchTemplateDir: File? = null
  /**
   * Filled by the coroutine launched in init, so it reads false until remote config has answered;
   * setMInitializedWithMultiposition consults it.
   */
  var remoteConfigMultipositionDisabled: Boolean = false
  /**
   * Stored by initialize only when a meta URL is known.
   */
  internal var savedOnlineMeta: OnlineMeta? = null
  /**
   * Punches posted in the current doPunchSync run, reset to 0 at its start and reported to
   * analytics with the error and duplicate counts.
   */
  private var totalPunchesAttempted: Int = 0
  private var initialized: Boolean = false

  /**
   * Single-flight guard for meta work: callers take it with getAndSet(true) and proceed only when
   * it was false, so at most one guarded download or initialize task starts at a time.
   */
  internal var processingMetaRequest = AtomicBoolean(false)
  /**
   * Associate whose offline data is on disk; null means no stored user. Loaded in init from the
   * info file and changed by updateOfflineMeta, clearUserData and wipeSelraTorIfUserChanged.
   */
  var lastLoggedInUserAssociateOid: String? = ""
  /**
   * Replaced by beginPulse's job in startRealTimeMonitors; stopPulse cancels whatever job is
   * stored here.
   */
  private var pulseJob: Job = SupervisorJob()
  /**
   * Last result of canViewerUseSelraTor; keeps its default until the first check after init.
   */
  var availabilityStatus: SelraTorError = SelraTorError.MISSING_META_DATA_FOR_USER
  /**
   * Last result of canViewerAddPunch, which copies availabilityStatus when the viewer cannot use
   * the clock at all.
   */
  var addPunchAvailabilityStatus: SelraTorError = SelraTorError.EXPIRED_META_DATA_FOR_USER
  /**
   * Meta age after which getUserData broadcasts a stale event and needsUserDataForAssociateWithOid
   * asks for new data (24 hours by default).
   */
  private val punchTemplateStaleTime: Long = DEFAULT_PUNCH_TEMPLATE_STALE_TIME
  /**
   * Meta age at which isUserDataExpired blocks punching and refreshMeta fails (7 days by default).
   */
  private val punchTemplateExpireTime: Long = DEFAULT_PUNCH_TEMPLATE_EXPIRE_TIME
  /**
   * Age limit for the oldest stored punch; beyond it doPunchesNeedSync makes canViewerAddPunch
   * refuse new punches.
   */
  private var punchQueueExpireTime: Long = DEFAULT_PUNCH_QUEUE_EXPIRE_TIME
  /**
   * Minimum punch spacing in milliseconds, exposed as punchFrequencyTime;
   * getDurationUntilNextPunch applies its own one-minute rule and does not read it.
   */
  var minPunchFrequencyTime: Long = DEFAULT_MIN_PUNCH_FREQUENCY_TIME
  /**
   * IO scope for the remote config fetch; its SupervisorJob keeps one failed child from cancelling
   * the others.
   */
  private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  /**
   * Scope for the pulse, meta downloads and punch sync, running on the Default dispatcher.
   */
  private val managerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  // reacts to availability changes broadcast for a given associate
  private val selraTorBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // The action extra, not the Intent action, picks the branch, since these events share one
      // broadcast action.
      when (intent.getStringExtra("action")) {
        OFFLINE_PUNCH_BROADCAST_EVENT_AVAILABILITY_CHANGED ->
          selraTorShouldUpdateUserData(intent.getStringExtra("associateOid"))
        else -> AppLog.warn(TAG, "An unknown status was returned from the broadcast!")
      }
    }
  }

  /**
   * Steps run in order. The saved manager data supplies the associate that analyzePunchQueue
   * reads. initialized is set last, so canViewerUseSelraTor reports false until setup
   * completes.
   */
  init {
    AppLog.debug(TAG, "SelraTorManager constructor")

    // detect if multi-position is disabled by Remote Configuration
    ioScope.launch {
      // The nullable setting is compared with true, so a missing value leaves multiposition
      // enabled.
      remoteConfigMultipositionDisabled = remoteConfigRepo.fetchMobileConfig().androidSettings.disableQCMultiposition == true
    }

    // The punch template directory must exist before the manager data file is read from it.
    createDataDirIfNotExists(context)

    // Reading this also calls getEncryptionKey when the info file exists, which fills the cached
    // key for later reads.
    val mgrData = loadSelraTorManagerData()

    lastLoggedInUserAssociateOid = mgrData?.lastLoggedInUserAssociateOid

    // save min punch period
    mSelraTorMeta?.selraTorUserData?.minimumPunchInterval?.takeIf { it.toLong() > 0 }?.let {
      minPunchFrequencyTime = TimeUnit.SECONDS.toMillis(it.toLong())
    }

    // Fills oldestPunchTime and newestPunchTime from the restored associate's punches before any
    // availability check runs.
    analyzePunchQueue()
    // Runs before initialized is true, so the overview logs availability as false.
    showOverview()

    initialized = true
  }

  /**
   * Prefixes the API server URL to relative URIs and inserts /redboxroute unless already present.
   * Example: "/punches" with useRedboxRoute true becomes host + "/redboxroute/punches".
   */
  private fun addHostToUri(uri: String, useRedboxRoute: Boolean): String {
      return StringBuilder().apply {
          if (!uri.startsWith("http")) {
              append(mSessionManager.getApiServerUrl())
          }
          if (useRedboxRoute && !uri.contains("redboxroute")) {
              append("/redboxroute")
          }
          append(uri)
      }.toString()
  }

  /**
   * Reads the associate's history without a work assignment filter, so punches from every
   * assignment set the bounds.
   */
  internal fun analyzePunchQueue() {
    // reset the oldest/newest
    val punches = getPunchHistory(lastLoggedInUserAssociateOid)
    if (punches.size == 0) {
      oldestPunchTime = 0
      newestPunchTime = 0
    } else {
      // punches in history are already sorted descending (most recent at the top)
      oldestPunchTime = (punches[punches.size - 1] as SelraTor).serverAdjustedTime
      newestPunchTime = (punches[0] as SelraTor).serverAdjustedTime
    }
  }

  private fun beginMonitoringNetworkConnection() {
    AppLog.debug(TAG, "network monitor begins...")
    networkConnectivityManager.addListener(this, this)
  }

  private fun beginPulse(): Job {
    AppLog.debug(TAG, "pulse begins...")
    // Loops until cancelled; delay is the suspension point where cancellation from stopPulse takes
    // effect, and each pass may send availability broadcasts.
    return managerScope.launch {
      while (true) {
        updateAvailability()
        delay(PULSE_INTERVAL_TIME)
      }
    }
  }

  /**
   * Checks run in a fixed order and the first failure sets addPunchAvailabilityStatus. Example:
   * with expired meta and automatic time off, the status is EXPIRED_META_DATA_FOR_USER, because
   * the meta check comes before the settings check.
   */
  internal fun canViewerAddPunch(): Boolean {
    // check basic/simple mware
    if (!isAvailable()) {
      addPunchAvailabilityStatus = availabilityStatus
      return false
    }
    // Refreshes the oldest and newest punch times so the frequency and sync checks see punches
    // added or removed since the last call.
    analyzePunchQueue()

    // check any time-sensitive criteria we can
    if (!hasEnoughTimePassedSinceLastPunch()) {
      addPunchAvailabilityStatus = SelraTorError.PUNCH_FREQUENCY_EXCEEDED
      return false
    }

    // check meta data
    if (isUserDataExpired(lastLoggedInUserAssociateOid
            ?: "", mMultipositionSelectedWorkAssignment)) {
      addPunchAvailabilityStatus = SelraTorError.EXPIRED_META_DATA_FOR_USER
      return false
    }

    // check sync
    if (doPunchesNeedSync()) {
      addPunchAvailabilityStatus = SelraTorError.PUNCHES_NEED_SYNC
      return false
    }
    // check settings
    if (Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 0) {
      addPunchAvailabilityStatus = SelraTorError.AUTO_TIME_REQUIRED
      return false
    }
    // completely ok
    addPunchAvailabilityStatus = SelraTorError.OK
    return true
  }

  /**
   * After init each call rewrites availabilityStatus. It needs a stored associate with at least
   * one meta file, the saved-user-id preference enabled and an unchanged device timezone. Example:
   * with no saved clock user data isDeviceTimezoneChanged returns true, giving
   * EXPIRED_META_DATA_FOR_USER.
   */
  private fun canViewerUseSelraTor(): Boolean {
    AppLog.debug(TAG, "canViewerUseSelraTor()")
    // check initialized and data to use first
    if (!initialized) {
      return false
    }

    // guard last logged in user
    availabilityStatus = if (lastLoggedInUserAssociateOid != null && checkForAnyOfflineDataFile()) {
      if(!PreferenceHelper.isSaveUserIdEnabled(context))
        SelraTorError.AMBIGUOUS_USER_ID
      else if (isDeviceTimezoneChanged()) {
        SelraTorError.EXPIRED_META_DATA_FOR_USER
      } else
        SelraTorError.OK
    } else {
      SelraTorError.MISSING_META_DATA_FOR_USER
    }

    AppLog.debug(TAG, "canViewerUseSelraTor() status: $availabilityStatus")
    return availabilityStatus == SelraTorError.OK
  }

  /**
   * True when the base meta file or the file of any listed work assignment exists; with
   * multiposition off userDataFileExists drops the id, so each pass checks the base file again.
   */
  private fun checkForAnyOfflineDataFile(): Boolean {
    var hasData = userDataFileExists(lastLoggedInUserAssociateOid ?: "", null)
    mMultipositionWorkAssignmentList?.run {
      forEach {
        hasData = hasData || userDataFileExists(lastLoggedInUserAssociateOid ?: "", it.itemID)
      }
    }
    return hasData
  }

  /**
   * Deletes the whole offline_punch folder under filesDir; nothing happens when it is absent.
   */
  private fun clearAllOfflineData() {
    val punchDirPath = File(context.filesDir, "offline_punch")
    if (punchDirPath.exists()) {
      deleteFilesRecursively(punchDirPath)
    }
  }

  /**
   * Cancels only the notification posted with PUNCH_NOTIFICATION_ID.
   */
  private fun clearNotification() {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(PUNCH_NOTIFICATION_ID)
  }

  /**
   * Reads the associate's punches across all work assignments; a SelraTorException from
   * removePunch, for example when mUserData belongs to another associate, is logged and the loop
   * continues.
   */
  private fun clearUserPunches(associateOid: String) {
    for (punch in getPunchHistory(associateOid)) {
      try {
        if (punch.associateOid == associateOid) removePunch(punch)
      } catch (e: SelraTorException) {
        AppLog.errorWithThrowable(TAG, "Error removing punch", e)
      }

    }
  }

  /**
   * Rewrites data.control.clockPolicy.clockReferenceDateTime so its offset comes from
   * findTimeZoneForHour: the trailing "+HH:MM" is stripped and, when a zone is found, its display
   * name without "GMT" is appended. Missing keys or an unparsable date return the input unchanged.
   */
  private fun correctClockPolicyTimezone(json: String): String = try {
    val jsonData = JSONObject(json).getJSONObject("data")
    val control = jsonData.getJSONObject("control")
    val clockPolicy = control.getJSONObject("clockPolicy")
    val clockReferenceDateTime = clockPolicy.getString("clockReferenceDateTime")
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    val date = dateFormat.parse(clockReferenceDateTime)
    if (date != null) {
      val calendar = Calendar.getInstance()
      calendar.time = date
      // Example: "T08:00:00+05:30" at the end becomes "T08:00:00"; when no zone is found the value
      // stays without an offset.
      var changed = clockReferenceDateTime.replace("""[+-](\d{2}):(\d{2})$""".toRegex(), "")
      findTimeZoneForHour(calendar)?.let { zone ->
        changed += zone.displayName.replace("GMT", "")
      }

      // A plain string replace, not a JSON edit, so any other field holding the identical text
      // changes as well.
      json.replace(clockReferenceDateTime, changed)
    } else json
  } catch (e: JSONException) {
    json
  } catch (e: ParseException) {
    json
  }

    /**
     * Reads the kill switch written by saveClockSessionAttributes; an absent value means enabled.
     */
    override fun isClockTransferEnabled(): Boolean {
        return !sharedPreferences.getBoolean("clock_transfer_kill_switch", false)
    }
    /**
     * Negates the disableOfflineTimeTransferQR flag stored by saveClockSessionAttributes; absent
     * means enabled.
     */
    fun isOfflineClockQREnabled(): Boolean {
        return !sharedPreferences.getBoolean("disableOfflineTimeTransferQR", false)
    }
    /**
     * Negates the offline NFC flag stored by saveClockSessionAttributes; absent means enabled.
     */
    fun isOfflineClockNFCEnabled(): Boolean {
        return !sharedPreferences.getBoolean("disableOfflineTimeTransferNFC", false)
    }

    /**
     * Empty list when no full meta is loaded; buildPunch indexes into this list.
     */
    override fun getPunchActions(): List<PunchActionWithTransform> = mSelraTorMetaFull?.getPunchActions(getClockOperationId()) ?: ArrayList()
    /**
     * buildPunch picks the action link whose href contains this text.
     */
    override fun getClockHrefPattern(): String = "clock-offline.punch"

    override fun getClockOperationId(): String = "clockOffline.punch"
    override fun isAddPunchAvailable() = canViewerAddPunch()

    /**
     * Recomputes availability and rewrites availabilityStatus as a side effect.
     */
    override fun isAvailable(): Boolean = canViewerUseSelraTor()


    val metaUri: String?
        get() = selraTorMetaUri


    val punchFrequencyTime: Long
        get() = minPunchFrequencyTime


    /**
     * Fixed one-second estimate, independent of how many punches are queued.
     */
    override fun getPunchSyncDurationEstimate(): Long = 1 * 1000L


    override fun canRemovePunch(): Boolean
    {
        TODO("Not yet implemented")
    }

    override fun wipeDataOnUserChange(associateOid: String) {
        wipeSelraTorIfUserChanged(associateOid)
    }

    /**
     * Meta JSON for the stored associate and selected work assignment, or null with no stored
     * associate.
     */
    override fun getMeta(): String? {
        return if(lastLoggedInUserAssociateOid != null) {
            getMeta(lastLoggedInUserAssociateOid!!, mMultipositionSelectedWorkAssignment)
        } else null
    }

    /**
     * Returns user data from the cached or freshly loaded meta. A stale file only sends a local
     * broadcast and the data is still returned; the meta is reloaded when nothing is cached or the
     * requested work assignment differs from the selected one.
     */
    private fun getUserData(associateOid: String, workAssignmentId: String?): SelraTorUserData? {
        val adjustedWorkAssignmentId = if (mInitializedWithMultiposition) workAssignmentId else null
        AppLog.debug("SelraTorManager", "getUserData() associateOid: $associateOid")

        if(!userDataFileExists(associateOid, adjustedWorkAssignmentId)) {
            AppLog.debug("SelraTorManager", "    getUserData: user data is does not exist... returning null")
            return null
        }

        if(isUserDataStale(associateOid, adjustedWorkAssignmentId)){
            val userDataIntent = Intent("offline-punch-broadcast-event")
            userDataIntent.putExtra("action", "offline-punch-event-type-user-data-stale")
            userDataIntent.putExtra("associateOid", "associateOid")

            LocalBroadcastManager.getInstance(context).sendBroadcast(userDataIntent)
        }

        if(mSelraTorMeta == null || adjustedWorkAssignmentId != mMultipositionSelectedWorkAssignment){
            mSelraTorMeta = getOfflineMetaObject(associateOid, adjustedWorkAssignmentId)
        }
        return mSelraTorMeta?.selraTorUserData
    }

    /**
     * Uses lastLoggedInUserAssociateOid as the associate; null when none is stored.
     */
    fun getUserData(multiPositionId: String?): SelraTorUserData? {
        val adjustedWorkAssignmentId = if (mInitializedWithMultiposition) multiPositionId else null
        return lastLoggedInUserAssociateOid?.let { lastLoggedInUserAssociateOid ->
            getUserData(lastLoggedInUserAssociateOid, adjustedWorkAssignmentId)
        }
    }


    /**
     * Same check as isAvailable, so it also rewrites availabilityStatus.
     */
    override fun haveMetaForLastLoggedInUser(): Boolean {
        return canViewerUseSelraTor()
    }

    /**
     * Checks only that the transfer_recents file exists, not that it decrypts.
     */
    override fun haveRecentTransfers(): Boolean? {
        return File(punchTemplateDir, "transfer_recents").exists()
    }

    /**
     * Encrypted SelraTorManagerData holding the stored associate, read in init and rewritten by
     * saveSelraTorManagerData.
     */
    private fun getSelraTorManagerFile(): File {
        return File(punchTemplateDir, "info")
    }

    /**
     * Encrypted ClockUserData JSON with the device timezone name captured at the last meta save.
     */
    private fun getUserDataFile(): File {
        return File(punchTemplateDir, "clockUserData")
    }


    val metaTimestamp: Long
        get() = TODO("Not yet implemented")


    /**
     * Overwrites the clockUserData file; updateOfflineMeta calls it on every meta save.
     */
    private fun saveClockUserData(clockUserData: ClockUserData) {
        encryptAndSave(getUserDataFile(), getEncryptionKey(), gson.toJson(clockUserData))
    }

    private fun haveTransfers(): Boolean {
        val transferName = ""
        val transferTitle = getTransferTitle(transferName)
        return transferTitle.isNotEmpty()
    }

    /**
     * Stored under KEY_TRANSFER_TITLE by setTransferTitle; a null stored value maps to an empty
     * string.
     */
    override fun getTransferTitle(defaultValue: String): String {
        return sharedPreferences.getString("KEY_TRANSFER_TITLE", defaultValue) ?: ""
    }

    /**
     * True only when getDurationUntilNextPunch returns exactly 0.
     */
    private fun hasEnoughTimePassedSinceLastPunch(): Boolean {
        return getDurationUntilNextPunch() == 0L
    }


    override fun onNetworkChange(connectivity: NetworkConnectivity) {
        isConnected = connectivity.isConnected
    }

    override fun deviceTimeChanged() {
    }


    /**
     * Returns the field even when multiposition is off, unlike getSelectedWorkAssignmentId.
     */
    override fun getSelectedMultipositionId(): String? = mMultipositionSelectedWorkAssignment

    /**
     * List held in memory, empty when none is loaded; getMultipositionWorkAssignmentList reads the
     * saved file instead.
     */
    override fun getWorkAssignmentList(): List<WorkAssignment> = mMultipositionWorkAssignmentList ?: ArrayList()

    /**
     * Falls back to the device default zone while no user data is loaded.
     */
    override fun getUserTimeZone(): TimeZone = mUserData?.getUserTimeZone() ?: TimeZone.getDefault()

    @get:Suppress("UNUSED")
    val encryptionKeyString: String?
        get() = sharedPreferences.getString("punch_encr_key", null)

    override fun getEncryptionKey(): Key? {
        // Derived once from the stored key string; stays null while no key string is saved.
        if (encryptionKey == null) {
            encryptionKey = encryptionKeyString?.let {
                PasswordKeyDeriver.createKeyDeriver().deriveKey(it.toCharArray())
            }
        }
        return encryptionKey
    }

    override fun getPunchTemplateDir(): File? = punchTemplateDir

    override fun setPunchTemplateDir(dir: File) {
        punchTemplateDir = dir
    }

    /**
     * Builds host, background token API URI and the scoped GraphQL path used by
     * loadOrDownloadMultipositionWorkerData.
     */
    fun getGraphQlUrl(tokenAuth: TokenAuth?): String {
        return mSessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + "/myadpapi/scoped/graphql"
    }

    /**
     * Title from the full meta, or "Punch" when none is loaded.
     */
    override fun getPunchButtonText(): String {
        return mSelraTorMetaFull?.getPunchTitle() ?: "Punch"
    }

    /**
     * Asks PunchContentProvider through ContentResolver.call with method getPunchCount and reads
     * punch_count from the returned Bundle. Returns 0 before init, without a stored associate, or
     * when the call returns null.
     */
    override fun getPunchCount(): Long {
            val punchCount: Long
            var resultBundle: Bundle? = null
            punchCount = if (initialized &&
                lastLoggedInUserAssociateOid != null &&
                context.contentResolver.call(
                    PunchContentProvider.CONTENT_URI, "getPunchCount", null, null
                ).also { resultBundle = it } != null
            ) {
                resultBundle!!.getLong("punch_count")
            } else {
                0L
            }
            AppLog.debug(TAG, "Punch count = $punchCount")
            return punchCount
        }

    /**
     * Does nothing until selraTorMetaUri is known. processingMetaRequest lets only one
     * SelraTorInitializeTask start; a call while the flag is set only updates savedOnlineMeta. The
     * trace stops right after launching, so it measures scheduling, not the task itself.
     */
    fun initialize(
        associateOID: String,
        dataAuth: TokenAuth?,
        onlineMeta: OnlineMeta?,
    ) {
        val trace = PerformanceTraces.startTrace("SelraTorManager_initSelraTor")
        if (selraTorMetaUri != null) {
            savedOnlineMeta = onlineMeta
            if (!processingMetaRequest.getAndSet(true)) {
                managerScope.launch {
                    SelraTorInitializeTask(dataAuth, this@SelraTorManager, associateOID).run()
                }
            }
        }
        trace.stop()
    }

    fun getOfflineMetaUrl(tokenAuth: TokenAuth?, selectedWorkAssignment: String): String {
        var url: String
        url = if (mSessionManager.isSessionActive()) {
            mSessionManager.getApiServerUrl() +
                (if (selraTorMetaUri?.contains("redboxroute") == false) "/redboxroute" else "") +
                selraTorMetaUri
        } else {
            mSessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + selraTorMetaUri
        }

        if (mInitializedWithMultiposition) {
            if ((mMultipositionWorkAssignmentList?.size ?: 0) > 0 &&
                selectedWorkAssignment.isNotBlank()
            ) {
                url += "?workassignmentid=$selectedWorkAssignment"
            }
        }

        return url
    }

    /**
     * Loads meta only when none is cached, so a cached meta answers whatever assignment is asked;
     * true when it lists at least one allocation type code.
     */
    fun haveMeta(associateOid: String, selectedWorkAssignment: String?): Boolean {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        if (mSelraTorMeta == null) {
            mSelraTorMeta = getOfflineMetaObject(associateOid, work)
        }
        return (mSelraTorMeta?.allocationTypeCode?.size ?: 0) > 0
    }

    /**
     * Returns the cached meta only for the stored associate with a non-blank selection matching
     * the work assignment in the full meta. Otherwise the file is decrypted, decompressed and
     * parsed again, replacing mSelraTorMetaFull as a side effect, and converted with the saved
     * timestamp for that assignment.
     */
    fun getOfflineMetaObject(associateOid: String, selectedWorkAssignment: String?): SelraTorMeta? {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        AppLog.debug(
            TAG,
            "getOfflineMetaObject() - associateOid = $associateOid, lastLoggedInUserAssociateOid = $lastLoggedInUserAssociateOid" +
                ", mSelraTorMeta != null: ${mSelraTorMeta != null}",
        )

        // With no selection this is false, so without multiposition every call reparses the stored
        // file.
        val workAssignmentSelectionUnchanged = !mMultipositionSelectedWorkAssignment.isNullOrBlank() &&
            mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default == mMultipositionSelectedWorkAssignment

        if (associateOid == lastLoggedInUserAssociateOid &&
            mSelraTorMeta != null &&
            workAssignmentSelectionUnchanged
        ) {
            return mSelraTorMeta
        }

        // Null when no meta file exists or it yields no bytes after decryption.
        getMeta(associateOid, work)?.let {
            try {
                mSelraTorMetaFull = gson.fromJson(it, SelraTorMetaFull::class.java)
                return mSelraTorMetaFull?.let { meta ->
                    SelraTorMetaConverter.convertFrom(meta, getSavedMetaTimestamp(work))
                }
            } catch (ex: JsonSyntaxException) {
                // Unparsable meta wipes the entire offline_punch folder, including the meta of
                // every assignment, and the method returns null.
                clearAllOfflineData()
            }
        }
        return null
    }

    fun getOfflineMetaObjectForLastLoggedInUser(): SelraTorMeta? {
        AppLog.debug(TAG, "getOfflineMetaObjectForLastLoggedInUser() - lastLoggedInUserAssociateOid = $lastLoggedInUserAssociateOid")
        return lastLoggedInUserAssociateOid?.let { getOfflineMetaObject(it, mMultipositionSelectedWorkAssignment) }
    }

    /**
     * Reads the encrypted Long from metastamp or metastamp_<id>; 0 when the file is missing or
     * decrypts to null.
     */
    fun getSavedMetaTimestamp(selectedWorkAssignment: String?): Long {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }
        return if (getMetaTimestampFile(work).exists()) {
            (loadAndDecrypt(getMetaTimestampFile(work), encryptionKey) as Long?) ?: 0L
        } else {
            0L
        }
    }

    /**
     * Decrypts the meta file to bytes and decompresses them to JSON; updateOfflineMeta writes by
     * compressing and then encrypting, so the steps run in reverse order here.
     */
    fun getMeta(associateOid: String, selectedWorkAssignment: String?): String? {
        val work = if (mInitializedWithMultiposition) {
            selectedWorkAssignment
        } else {
            null
        }

        val fileForUserData = getFileForUserData(associateOid, work)
        AppLog.debug(TAG, "loading meta file file: ${fileForUserData.name}")
        val byteArray = loadAndDecrypt(fileForUserData, encryptionKey) as ByteArray?
        return byteArray?.let { CompressionUtils.decompress(ByteArrayInputStream(it)) }
    }

    /**
     * Only the pending punches of the selected work assignment, copied into a ClockPunch list.
     */
    override fun getPunches(): ArrayList<ClockPunch> {
        val punches = ArrayList<ClockPunch>()

        val pending = getPunchesPendingSync(mMultipositionSelectedWorkAssignment)
        pending.forEach {
            punches.add(it)
        }

        return punches
    }

    /**
     * Filters getPunchHistory, so the result keeps its most-recent-first order.
     */
    fun getPunchesPendingSync(selectedWorkAssignment: String? = mMultipositionSelectedWorkAssignment): ArrayList<SelraTor> {
        val unsynced = ArrayList<SelraTor>()

        val history = getPunchHistory(lastLoggedInUserAssociateOid, selectedWorkAssignment)
        history.forEach { punch ->
            // status 1: not yet synced
            if (punch.status == 1) {
                unsynced.add(punch)
            }
        }
        return unsynced
    }

    /**
     * Builds the JSON body that doPunchSync posts. Punches with a valid geolocation id are
     * formatted in the clock policy's reference zone and reuse their stored punchEvent; others
     * need mUserData for the same associate and a non-zero adjusted time. Transfer punches use
     * OfflineTransferPost, the rest get a fresh event from the user data codes.
     */
    @Throws(SelraTorException::class)
    fun getPunchJsonAsString(clockPunch: ClockPunch): String {
        var punchString = ""
        if (clockPunch is SelraTor) {
            val workAssignmentId = mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default
            val badgeId = mSelraTorMetaFull?.meta?.eventContext?.badgeID?.default

            if (clockPunch.punchEvent?.data?.transform?.clockEntry?.validGeoLocationID !=
                null &&
                clockPunch.punchEvent?.data?.transform?.clockEntry?.validGeoLocationID!!
                    .isNotBlank()
            ) {
                val clockReferenceTimeZone =
                    mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceTimeZone
                val geoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                // clockReferenceTimeZone is appended to "GMT", so "+05:30" gives GMT+05:30; an id
                // TimeZone.getTimeZone does not recognize falls back to GMT.
                geoDateFormat.timeZone = TimeZone.getTimeZone("GMT$clockReferenceTimeZone")

                // Format the date and reformat so it contains ':' in timezone
                val formattedDate = geoDateFormat.format(clockPunch.serverAdjustedTime)
                val sb = StringBuilder(formattedDate)
                // Example: a formatted value ending "T08:00:00+0530" becomes "T08:00:00+05:30".
                sb.insert(formattedDate.length - 2, ":")

                // The punch's stored event wins; a new one is built only when the punch has none.
                val punchEvent = clockPunch.punchEvent
                    ?: PunchEventBuilder.buildOnline(
                        mSelraTorMetaFull?.meta?.serviceCategoryCodeCodeValue ?: "",
                        mSelraTorMetaFull?.meta?.eventNameCodeCodeValue ?: "",
                        clockPunch.associateOid,
                        sb.toString(),
                        mSelraTorMetaFull?.getPunchActionCodeValue() ?: "",
                        workAssignmentId,
                        badgeId,
                    )
                val encapsulation = PunchFormatBuilder.build(punchEvent)
                gson.excluder().withExclusionStrategy(
                    object : ExclusionStrategy {
                        override fun shouldSkipField(f: FieldAttributes): Boolean = false

                        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
                    },
                    true,
                    false,
                )
                punchString = gson.toJson(encapsulation)
            } else {
                // With no user data loaded the method falls through and returns an empty string.
                val userData = mUserData
                if (userData != null) {
                    if (clockPunch.associateOid != userData.associateOid) {
                        AppLog.debug(TAG, "    getPunchJsonAsString failed - user has no stored offline user data.")
                        throw SelraTorException(SelraTorException.ErrorCode.MISSING_META_DATA_FOR_USER)
                    } else if (clockPunch.serverAdjustedTime == 0L) {
                        throw SelraTorException(SelraTorException.ErrorCode.INVALID_PUNCH_TIME)
                    } else {
                        if (clockPunch.serverTimezone != null &&
                            !(clockPunch.serverTimezone?.isEmpty() ?: false)
                        ) {
                            // dateFormat is shared through the companion, so its zone is set on
                            // every call before formatting: the punch's server timezone when
                            // present, else the user's zone.
                            dateFormat.timeZone = clockPunch.getServerTimezoneObject()
                        } else {
                            dateFormat.timeZone = userData.getUserTimeZone()
                        }

                        // Format the date and reformat so it contains ':' in timezone
                        val formattedDate = dateFormat.format(clockPunch.serverAdjustedTime)
                        val sb = StringBuilder(formattedDate)
                        sb.insert(formattedDate.length - 2, ":")

                        if (clockPunch is TransferPunch) {
                            if (mSelraTorMeta != null) {
                                // Receives the formatted date without the inserted colon; the body
                                // is built only when converted meta is loaded, otherwise the
                                // result stays empty.
                                val generatedPayload = OfflineTransferPost.generate(clockPunch, formattedDate)
                                punchString = gson.toJson(generatedPayload)
                            }
                        } else {
                            // The action code stored on the punch takes precedence over the user
                            // data default.
                            val actionCode = clockPunch.punchEvent?.data
                                ?.transform?.clockEntry?.actionCode?.codeValue
                                ?: userData.actionCodeValue
                            val encapsulation = PunchFormatBuilder.build(
                                PunchEventBuilder.buildOnline(
                                    userData.serviceCategoryCode,
                                    userData.eventNameCode,
                                    userData.associateOid,
                                    sb.toString(),
                                    actionCode,
                                    workAssignmentId,
                                    badgeId,
                                ),
                            )
                            punchString = gson.toJson(encapsulation)
                        }
                    }
                }
            }
        } else {
            // Non-SelraTor input returns an empty string rather than throwing.
            AppLog.debug(TAG, "Incorrect punch type for getPunchJsonAsString, SelraTor required")
        }
        return punchString
    }

    /**
     * Reads the file written by updateRecentTransfers, decrypting with the cached key.
     */
    override fun getRecentTransfers(): String? {
        val key = encryptionKey
        val transferRecents = loadAndDecrypt(File(punchTemplateDir, "transfer_recents"), key)
        return transferRecents as String?
    }

    override suspend fun getTransferCodes(dataAuth: TokenAuth) {
        AppLog.debug(TAG, "getTransferCodes() ")
    }

    /**
     * The next allowed punch is the start of the minute after the newest punch (seconds zeroed,
     * milliseconds kept), measured against the adjusted current time. Example: newest
     * 10:15:42.500, adjusted now 10:15:50.000 give 10:16:00.500 minus 10:15:50.000 = 10500 ms.
     * While mUserData is null the adjusted time is 0, so the result stays positive and the
     * frequency check fails.
     */
    override fun getDurationUntilNextPunch(): Long {
            val nextPunchCalendar = Calendar.getInstance()
            nextPunchCalendar.timeInMillis = newestPunchTime
            nextPunchCalendar.add(Calendar.MINUTE, 1)
            nextPunchCalendar.set(Calendar.SECOND, 0)

            val currentTimeCalendar = Calendar.getInstance()
            val millisUntilNextPunch = nextPunchCalendar.timeInMillis - calcAdjustedTime(currentTimeCalendar.timeInMillis)
            return if (millisUntilNextPunch < 0) {
                0L
            } else {
                millisUntilNextPunch
            }
        }

    /**
     * Creates an unsaved punch for action index of getPunchActions(), stamped with the adjusted
     * current time in the clock policy's offset. The index must be valid: with no full meta the
     * list is empty and the lookup throws.
     */
    override fun buildPunch(index: Int, boundaryDetails: GeoFenceBoundaryDetail?): ClockPunch {

        val action: PolicyActionType? = getPunchActions()[index].action

        val timeNow = Calendar.getInstance()

        OnlinePunchManager.clockEntryFormat.parse(
            mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceDateTime ?: ""
        )

        // UTC offset ("Z" or "+HH:MM") at the end of the reference date time
        var clockReferenceDateTime = ""
        val p = Pattern.compile("(?:Z|[+-](?:2[0-3]|[01][0-9]):[0-5][0-9])$")
        val m = p.matcher(mSelraTorMetaFull?.data?.control?.clockPolicy?.clockReferenceDateTime ?: "")
        // Without a trailing offset the string stays empty and the time is formatted in GMT; a "Z"
        // suffix forms the id GMTZ, which TimeZone.getTimeZone also treats as GMT.
        if (m.find()) {
            clockReferenceDateTime = m.group()
        }


        val timeMillis = timeNow.timeInMillis

        // Adjusted time is timeIn minus the stored device offset (see calcAdjustedTime), or 0 when
        // no user data is loaded.
        val adjustedTime = calcAdjustedTime(timeMillis)

        val associateOid = mSelraTorMetaFull?.getAssociateOid() ?: ""
        val workAssignmentId =
            mSelraTorMetaFull?.meta?.eventContext?.workAssignmentID?.default
        val badgeId =
            mSelraTorMetaFull?.meta?.eventContext?.badgeID?.default


        val gmtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        gmtFormat.timeZone = TimeZone.getTimeZone("GMT$clockReferenceDateTime")
        val gmtTime = gmtFormat.format(adjustedTime)

        // Turns the "+HHMM" zone suffix into "+HH:MM"
        val stringBuilder = StringBuilder(gmtTime)
        stringBuilder.insert(gmtTime.length - 2, ":")

        val geoLocation: ValidGeoLocation?
        if (action?.geofencingIndicator == true && boundaryDetails != null) {
            geoLocation = boundaryDetails.boundaryId?.let {
                mSelraTorMetaFull?.getValidGeolocatonForId(
                    it
                )
            }

            geoLocation?.location?.address?.geoCoordinate?.latitude =
                boundaryDetails.currentLocation?.latitude
            geoLocation?.location?.address?.geoCoordinate?.longitude =
                boundaryDetails.currentLocation?.longitude
        } else {
            geoLocation = null
        }

        // The action link that targets the offline clock supplies the action code through its
        // first payload argument; otherwise the meta's default punch action code is used, else an
        // empty string.
        val actionLink = action?.links?.firstOrNull { it.href?.contains(getClockHrefPattern()) == true }

        val actionCodeValue = actionLink?.payLoadArguments?.get(0)?.argumentValue ?: mSelraTorMetaFull?.getPunchActionCodeValue() ?: ""
        AppLog.debug("SelraTorManager", "Building punch with actionCode: $actionCodeValue")

        val punchEvent = PunchEventBuilder.buildOnline(
            mSelraTorMetaFull?.meta?.serviceCategoryCodeCodeValue ?: "",
            mSelraTorMetaFull?.meta?.eventNameCodeCodeValue ?: "",
            associateOid,
            stringBuilder.toString(), actionCodeValue,
            workAssignmentId, badgeId, geoLocation
        )

        // Built from the device time, the adjusted time, the offset suffix and the work
        // assignment; punchEvent is attached afterwards and nothing is stored here.
        val punch = SelraTor(
            associateOid, timeMillis, adjustedTime,
            clockReferenceDateTime, workAssignmentId
        )


        punch.punchEvent = punchEvent

        return punch
    }

    /**
     * No-op when no associate is stored or it equals the given one; otherwise the stored associate
     * is dropped and offline_punch emptied. A null argument with a stored associate also triggers
     * the wipe.
     */
    fun wipeSelraTorIfUserChanged(associateOid: String?) {
        if (lastLoggedInUserAssociateOid == null || lastLoggedInUserAssociateOid!! == associateOid) {

            return
        }

        val offlineDataPath = File(context.filesDir, "offline_punch")
        // Cleared before deleting, so a failed delete still leaves no stored associate in memory.
        lastLoggedInUserAssociateOid = null
        try {

            clearDirectory(offlineDataPath)
        } catch (e: IOException) {
            AppLog.error("SelraTorManager", "Error deleting offline punch directory", e)
        }
    }

    /**
     * Success is a succeeded request status, or any process message with EeT-03273, EeT-03299 or a
     * client action containing DELETE; once set true the fold stays true. Each message's client
     * action code goes to analytics on the way, but a succeeded status returns before messages are
     * read. Unparsable JSON or no messages yield false.
     */
    private fun wasResponseSuccessful(responseBody: String): Boolean {
        try {
            val success = gson.fromJson(responseBody, PunchResponse::class.java)

            val statusCodeValue =
                success?.confirmMessage?.requestStatusCode?.codeValue
            if ("succeeded" == statusCodeValue) {
                return true
            }

            return success?.confirmMessage?.processMessages?.fold(false) { acc: Boolean, message ->

                val developerMessage = message.developerMessage
                var returnVal =
                    acc
                // Counted per message, so two such messages in one response add 2 to
                // duplicateCount.
                if (developerMessage?.messageTxt == "EeT-03273") {
                    duplicateCount++
                    returnVal = true
                } else if (developerMessage?.messageTxt == "EeT-03299") {
                    approvedTimeFrameError = true
                    returnVal = true
                }

                message.clientActionTypeCode?.let {
                    offlineAnalytics.reportActionCode(it)
                }

                if (message.clientActionTypeCode?.contains("DELETE") == true) {
                    returnVal = true
                }
                returnVal
            } ?: false


        } catch (e: JsonSyntaxException) {

        }

        return false
    }

    suspend fun forceMetaTimestampForDebug(timestamp: Long) {
        managerScope.launch {

        }.join()
    }

    /**
     * Decrypts the clockUserData file with the cached key and parses it; null when nothing is
     * stored.
     */
    fun getClockUserData(): ClockUserData? {
        val userData = loadAndDecrypt(getUserDataFile(), encryptionKey) as String?
        if (userData != null) {
            return gson.fromJson(userData, ClockUserData::class.java)
        }
        return null
    }

    suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth?): PunchResponse = addPunch(punch, tokenAuth, false)

    fun calcAdjustedDate(inDate: Date) : Date {
        val adjustedTime = calcAdjustedTime(inDate.time)
        val offsetDate = Date()
        offsetDate.time = adjustedTime
        return offsetDate
    }

    /**
     * With user data it passes clockReferenceTime, the device offset and timeIn to the companion
     * formula, which reduces to timeIn minus the device offset. Without user data it returns 0,
     * which doPunchesNeedSync treats as unknown.
     */
    override fun calcAdjustedTime(timeIn: Long) : Long {
        mUserData?.run {
            return calcAdjustedTime(clockReferenceTime, getDeviceOffsetTimeFromReferenceTime(), timeIn)
        }

        return 0
    }

    suspend fun doPunchSync(tokenAuth: TokenAuth): String = doPunchSync(null, tokenAuth)

    /**
     * Removes the stored associate's punches and meta files, then the whole offline_punch folder.
     */
    fun clearUserData() {
        lastLoggedInUserAssociateOid?.let {
            clearUserData(it)
        }
        clearAllOfflineData()
    }

    /**
     * This method takes an offline punch and removes it if its server adjusted time is at least 60 days
     * before or after the current date.
     *
     * @param punch The [SelraTor] to check
     */
    @VisibleForTesting
    @Throws(SelraTorException::class)
    internal fun considerFailedPunchForDeletion(punch: SelraTor) {

        val sixtyDaysInFuture = Calendar.getInstance()
        sixtyDaysInFuture.add(Calendar.DATE, 60)

        val sixtyDaysInPast = Calendar.getInstance()
        sixtyDaysInPast.add(Calendar.DATE, -60)

        val punchTime = Calendar.getInstance()
        punchTime.timeInMillis = punch.serverAdjustedTime

        // Example: a punch 61 days old is before the past bound and is removed with reason
        // tooFarInThePast; one 59 days old stays queued. removePunch throws when mUserData is for
        // another associate, and then no deletion reason is reported.
        if (punchTime.before(sixtyDaysInPast) || punchTime.after(sixtyDaysInFuture)) {
            AppLog.debug(
                "SelraTorManager", "Punch is at least 60 days outside of the current date, removing.  Time: "
                        + punchTime + "."
            )
            removePunch(punch)

            val reason = if (punchTime.before(sixtyDaysInPast)) {
                "tooFarInThePast"
            } else {
                "tooFarInTheFuture"
            }
            offlineAnalytics.reportPunchDeletedReason(reason)
        }
    }

    /**
     * Returns an empty collection before init; otherwise downloads labor allocations for each
     * available type code's shortName with the mobile_clock scope and merges them.
     */
    suspend fun downloadAdditionalCodes(selraTorMeta: SelraTorMeta, otp: TokenAuth): AdditionalTransferCodes {
        val additionalTransferCodes = AdditionalTransferCodes()
        if (!initialized) {
            AppLog.debug("SelraTorManager", "SelraTorManger has not been initialized.")
            return additionalTransferCodes
        }

        selraTorMeta.getAvailableTypeCodes(false).forEach { hrefTypeCode ->
            additionalTransferCodes.addAll(
                downloadDataForKey(hrefTypeCode.shortName, mSessionManager, mADPNetworkManager, otp, "mobile_clock")
            )
        }
        return additionalTransferCodes
    }

    /**
     * Returns true only after a successful GraphQL answer whose list was parsed and saved. Without
     * a login the saved list and selection are loaded from disk; without multiposition or a
     * session associate the list is cleared. HTTP and network failures clear the list and return
     * false.
     */
    suspend fun loadOrDownloadMultipositionWorkerData(tokenAuth: TokenAuth): Boolean {
        AppLog.logger.debug(LTAG, "getMultipositionWorkerData started")
        if (!mSessionManager.isLoggedIn()) {
            // load the existing stored data and return
            with(loadMultipositionWorkData()) {
                mMultipositionWorkAssignmentList = this?.multipositionWorkAssignmentList
                mMultipositionSelectedWorkAssignment = this?.multipositionSelectedWorkAssignment
            }
            return false
        }
        // Associate of the live session, passed as the argument of the scoped data query.
        val ocid = mSessionManager.getServerSession()?.associateOID
        if (!mInitializedWithMultiposition || ocid == null) {
            mMultipositionWorkAssignmentList = null
            return false
        }

        try {
            val clientBuilder =
                ApolloClient
                    .Builder()
                    .serverUrl(getGraphQlUrl(tokenAuth))
                    .okHttpClient(mADPNetworkManager.okHttpClient)

            // Attach the token auth headers of the mobile_clock scope
            for ((key, value) in tokenAuth.getHeadersForScope("mobile_clock")) {
                clientBuilder.addHttpHeader(key, value)
            }
            // Every request carries the mobile_clock scope headers plus rolecode employee.
            clientBuilder.addHttpHeader("rolecode", "employee")

            val apolloClient = clientBuilder.build()

            var response: ApolloResponse<ScopedDataQuery.Data>? = null
            try {
                response = apolloClient.query(ScopedDataQuery(ocid)).execute()
            } catch (e: ApolloHttpException) {
                AppLog.logger.debugWithObject(LTAG, "ApolloHttpException", e)
                // response stays null, so the null-response branch below returns false.
                mMultipositionWorkAssignmentList = null
            } catch (e: ApolloNetworkException) {
                AppLog.logger.debugWithObject(
                    LTAG,
                    "ApolloNetworkException",
                    e
                )
                mMultipositionWorkAssignmentList = null
            }

            // A response with errors logs each message and returns false without touching the
            // list.
            if (response != null && !response.hasErrors()) {
                AppLog.logger.debug(
                    LTAG,
                    "getMultipositionWorkerData, success"
                )

                // this is a string representation of a json object
                val responseBody = response.data?.getScopedData?.workAssignments as String?

                if (responseBody == null) return false
                AppLog.logger.debug(LTAG, "getMultipositionWorkerData, responseBody: $responseBody")

                // workAssignments arrives as a JSON string and is parsed into the list through a
                // TypeToken.
                val listType = object : TypeToken<List<WorkAssignment>>() {}.type
                mMultipositionWorkAssignmentList = gson.fromJson<List<WorkAssignment>>(
                    responseBody,
                    listType
                )

                AppLog.logger.debug(
                    LTAG,
                    "worker data list size: ${mMultipositionWorkAssignmentList?.size}"
                )

                // Without a selected work assignment, default to the primary one
                if (mMultipositionSelectedWorkAssignment.isNullOrBlank()) {

                    val workerData = mMultipositionWorkAssignmentList
                    val itemId = workerData?.find { it.primaryIndicator == true }?.itemID

                    // When no assignment is marked primary the selection stays blank.
                    if (itemId != null) {
                        mMultipositionSelectedWorkAssignment = itemId
                    }
                }
            } else {
                if (response == null) {
                    AppLog.logger.debug(LTAG, "Null repsonse from graphql")
                    return false
                } else {
                    response.errors?.forEach { error ->
                        AppLog.logger.debug(
                            LTAG,
                            "Error in getMultipositionWorkerData, error: ${error.message}"
                        )
                    }
                    return false
                }
            }

            // saveMultipositionWorkData stores the selection as null when multiposition is off.
            mMultipositionWorkAssignmentList?.let {
                saveMultipositionWorkData(
                    it,
                    this@SelraTorManager.mMultipositionSelectedWorkAssignment
                )
                AppLog.logger.debug(LTAG, "saved Multiposition work data")
            }

            return true
        } catch (ex: IOException) {
            AppLog.logger.debugWithObject(LTAG, "IOException", ex)
            return false
        } catch (ex: IllegalStateException) {
            AppLog.logger.debugWithObject(
                LTAG,
                "getMetaDataFromServer() - Exception",
                ex
            )
            return false
        }
    }

    /**
     * Reloads the offline punch meta data of the last logged-in user.
     *
     * @return Whether the meta data was refreshed.
     */
    override suspend fun refreshMeta(tokenAuth: TokenAuth): RefreshMetaResult {
        AppLog.logger.error(LTAG, "refreshMeta()")

        // Reads only stored files; with expired or missing meta it reports failure without any
        // download.
        if (isUserDataExpired(lastLoggedInUserAssociateOid ?: "", mMultipositionSelectedWorkAssignment)) return RefreshMetaResult(success = false)

        mSelraTorMeta = getOfflineMetaObject(
            associateOid = lastLoggedInUserAssociateOid ?: "",
            selectedWorkAssignment = mMultipositionSelectedWorkAssignment
        )

        return RefreshMetaResult(success = true)
    }

    override suspend fun refreshRecentPunches(tokenAuth: TokenAuth): Boolean {
        AppLog.logger.error(LTAG, "refreshRecentPunches() not implemented")
        return false
    }

    /**
     * Throws MISSING_META_DATA_FOR_USER when the punch is not an SelraTor, when no user data
     * is loaded, or when the punch belongs to a different associate.
     */
    @Throws(SelraTorException::class)
    fun removePunch(clockPunch: ClockPunch): Boolean {
        AppLog.logger.debug(LTAG, "removePunch")

        if (clockPunch is SelraTor) {
            mUserData?.associateOid?.run {
                if (this == clockPunch.associateOid) {
                    val uri = ContentUris.withAppendedId(
                        PunchContentProvider.CONTENT_URI,
                        clockPunch.id
                    )
                    // The apply block runs even when no row was deleted, so analytics and the
                    // queue bounds refresh either way; the result is true only when at least one
                    // row was removed.
                    return context.contentResolver.delete(uri, null, null).apply {
                        // Notify offline analytics that a punch has been deleted
                        offlineAnalytics.reportPunchDeleted()
                        analyzePunchQueue()
                    } != 0
                }
            }
        } else {
            AppLog.logger.debug(
                LTAG,
                "Wrong punch type passed to removePunch for SelraTor"
            )
        }

        AppLog.logger.debug(
            LTAG,
            "    removePunch failed - user has no stored offline user data."
        )

        throw SelraTorException(SelraTorException.ErrorCode.MISSING_META_DATA_FOR_USER)
    }

    /**
     * Copies six session flags into preferences, each absent flag stored as false; the ENABLE_*
     * constants hold the disable key names. isClockTransferEnabled, isOfflineClockQREnabled and
     * isOfflineClockNFCEnabled read three of them back negated. A null session changes nothing.
     */
    override fun saveClockSessionAttributes(session: ServerSession?) {
        if (session != null) {
            sharedPreferences.edit()
                .putBoolean(CLOCK_TRANSFER_KILL_SWITCH, session.accessClockTransferKillSwitch ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_NFC, session.disableOnlineTimeTransferNFC ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_QR, session.disableOnlineTimeTransferQR ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_MAPLOCATOR, session.disableOnlineTimeMapLocator ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_OFFLINE_NFC, session.disableOfflineTimeTransferNFC ?: false)
                .apply()
            sharedPreferences.edit()
                .putBoolean(ENABLE_OFFLINE_QR, session.disableOfflineTimeTransferQR ?: false)
                .apply()
        }
    }

    /**
     * Runs only when value differs from the field. The field becomes value unless remote config
     * disabled multiposition, while the preference keeps the raw value. Example: remote disabled
     * and value true leave the field false, so the next call with true runs again.
     */
    fun setMInitializedWithMultiposition(value: Boolean) {
        if (mInitializedWithMultiposition != value) {
            mInitializedWithMultiposition = !remoteConfigMultipositionDisabled && value
            sharedPreferences.edit().putBoolean("offline_punch2_have_multiposition", value).apply()
        }
    }

    /**
     * Schedules a wakeup broadcast to PunchBroadcastReceiver 8 hours (28,800,000 ms) from now.
     * Reusing request code 12345 and the same Intent yields the same PendingIntent, so
     * AlarmManager.set replaces an earlier alarm rather than adding another.
     */
    fun setNotificationAlarm() {
        val time = 8 * 60 * 60 * 1000
        val trigger = System.currentTimeMillis() + time
        val intent = Intent(context, PunchBroadcastReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            12345,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )



        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        am.set(AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
    }

    /**
     * Empty titles are ignored, so the previous title stays.
     */
    fun setTransferTitle(title: String) {
        if (title.isEmpty() == false && title.length > 0) {
            sharedPreferences.edit().putString("KEY_TRANSFER_TITLE", title).apply()
        }
    }


    /**
     * Needs either the session's associate to equal the stored associate or a mobile_clock token,
     * and at least one stored punch according to getPunchCount.
     */
    override fun shouldSyncPunches(et: TokenAuth?): Boolean {
        val oidNonNull = (mSessionManager.getServerSession() != null) && (lastLoggedInUserAssociateOid == mSessionManager.getServerSession()?.associateOID)
        return (oidNonNull || (et?.hasTokenForScope("mobile_clock") == true)) && (getPunchCount() > 0)
    }

    /**
     * Calls isAvailable, so logging also rewrites availabilityStatus.
     */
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

    /**
     * Schedules each job only when its id is not already pending: 12346 is the punch sync job and
     * 12345 the meta fetch job built below, so repeated calls leave existing jobs in place.
     */
    fun startBackgroundSync(tokenAuth: TokenAuth) {
        AppLog.debug("SelraTorManager", "startBackgroundSync")

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        val scheduledJobs = HashSet<Int>()

        jobScheduler.allPendingJobs.forEach { jobInfo ->
            scheduledJobs.add(jobInfo.id)
        }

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

    /**
     * Pair each call with stopRealTimeMonitors: a second start overwrites pulseJob, and stopPulse
     * cancels only the job stored there.
     */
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

    /**
     * Needs a stored associate; with none the meta is not saved.
     */
    fun updateOfflineMeta(metaString: String) {
        lastLoggedInUserAssociateOid?.let { updateOfflineMeta(metaString, it, mMultipositionSelectedWorkAssignment) }
    }

    /**
     * Encrypts with the cached key into transfer_recents, replacing the file on each call.
     */
    override fun updateRecentTransfers(transferStr: String) {
        val targetFile = File(punchTemplateDir, "transfer_recents")
        encryptAndSave(targetFile, encryptionKey, transferStr)
    }

    /**
     * Accepts only an id present in the list held in memory; an unknown id or a missing list
     * throws.
     */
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
        return (lastLoggedInUserAssociateOid != null) && (mMultipositionSelectedWorkAssignment != null) && ((mMultipositionWorkAssignmentList?.size
            ?: 0) > 0)
    }

    /**
     * Runs AddPunchTask on the Default dispatcher and returns a success response once run()
     * returns; an exception from the task propagates instead.
     */
    private suspend fun addPunch(punch: ClockPunch, tokenAuth: TokenAuth?, addedFromSync: Boolean): PunchResponse {
        withContext(Dispatchers.Default) {
            AddPunchTask(punch, this@SelraTorManager, addedFromSync).run()
        }
        return PunchResponse.buildSuccessResponse()
    }

    //region doPunchSync
    suspend fun doPunchSync(validateWithScope: String?, tokenAuth: TokenAuth?): String {

        // Posts every stored punch of the user-data associate and returns the event name it also
        // broadcasts. Counters are reset first; a failing punch adds to errorCount and the loop
        // moves on. With no scope the URL comes from the user data's punchCreateUri, otherwise
        // from the first link of the first clockOffline.punch action behind the background token
        // prefix.
        val syncTrace = PerformanceTraces.startTrace("SelraTorManager_doPunchSync")
        AppLog.logger.debug("SelraTorManager", "doPunchSync()")

        val result = withContext(managerScope.coroutineContext) {
            var selraTorEventName: String
            var punchUri: String

            errorCount = 0
            duplicateCount = 0
            totalPunchesAttempted = 0

            // Resolved once before the loop; a null result makes every punch count as an error.
            val userData = getUserData(mMultipositionSelectedWorkAssignment)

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
                    // use closes the cursor even when a punch throws.
                    cursor.use {
                        val encryptionKey = getEncryptionKey()
                        // Without a key no row is read, the counts stay 0 and the plain
                        // sync-complete event is sent.
                        if (encryptionKey != null) {
                            val wrapper =
                                PunchCursorWrapper(cursor, encryptionKey, gson)
                            var punch: SelraTor?
                            while (wrapper.moveToNext()) {
                                punch = wrapper.getPunch()
                                if (userData == null || punch == null
                                    || userData.associateOid != punch.associateOid
                                ) {
                                    // Missing or belonging to another user: counted as an error and skipped
                                    errorCount++
                                        continue
                                }
                                try {
                                    if (validateWithScope.isNullOrBlank()) {
                                        punchUri =
                                            addHostToUri(userData.punchCreateUri, true)
                                    } else {
                                        val punchIndex: Int = 0
                                        val href = mSelraTorMetaFull?.getPunchActions("clockOffline.punch")
                                            ?.get(punchIndex)?.action?.links?.get(0)?.href
                                        punchUri = mSessionManager.getApiServerUrl() + tokenAuth?.getBackgroundTokenApiUri() + href
                                    }

                                    val body =
                                        getPunchJsonAsString(punch)

                                    // Counted before the request, so failed posts are included in
                                    // the attempted total.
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
            // Errors outrank duplicates: 2 duplicates and 1 error give the with-errors event.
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

            offlineAnalytics.reportSyncCompleted(
                totalPunchesAttempted.toLong(),
                errorCount,
                duplicateCount
            )
            // The notification is cleared and the event broadcast on every run, including runs
            // with nothing to send.
            clearNotification()
            val broadcastIntent = Intent("offline-punch-broadcast-event")
            broadcastIntent.putExtra("action", selraTorEventName)
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)

            selraTorEventName
        }
        syncTrace.stop()

        return result
    }

    //region updateOfflineMeta
    fun updateOfflineMeta(
        metaString: String,
        associateOid: String,
        itemId: String?
    ) {
        // Saves downloaded meta for an associate: removes the legacy file, stores a fresh
        // timestamp, compresses and encrypts the corrected JSON, records the device timezone, and
        // rebuilds both meta objects with that same timestamp.
        val usedItemId: String? = if (mInitializedWithMultiposition){
            itemId
        } else { null }

        AppLog.logger.debug("SelraTorManager", "updateOfflineMeta")

        // The legacy file was named by the md5 of the associate id alone.
        val previousMetaFile  = File(getValidFilenameForKeyLegacy(associateOid))
        if (previousMetaFile.exists()) {
            previousMetaFile.delete()
        }
        val optimizationFile  = getFileForUserData(associateOid, usedItemId )

        val modifiedMetaString = correctClockPolicyTimezone(metaString)

        if (modifiedMetaString != null) {
            // A timestamp of 0 makes saveMetaTimestamp store the current time and return it, so
            // the converted meta and the metastamp file carry the same value.
            val metaTimestamp: Long = saveMetaTimestamp(0, usedItemId)
            val compressedData =
                CompressionUtils.compress(modifiedMetaString).toByteArray()
            val encryptionKey = getEncryptionKey()
            encryptAndSave(optimizationFile, encryptionKey, compressedData)
            AppLog.logger.debug(
                "SelraTorManager",
                "Saved meta to file: " + optimizationFile.name,
            )

            // Captures the device timezone at save time; isDeviceTimezoneChanged and
            // requiresMetaUpdate compare against it.
            saveClockUserData(
                ClockUserData(
                    getCurrentTimezoneDisplayName()
                )
            )

            mSelraTorMetaFull = gson.fromJson(modifiedMetaString, SelraTorMetaFull::class.java)
            mSelraTorMetaFull?.let { mSelraTorMeta = SelraTorMetaConverter.convertFrom(it, metaTimestamp) }
            AppLog.logger.debug("SelraTorManager", "updateOfflineMeta, saving downloaded meta")
        }

        // The associate comes from the saved meta, not the argument, and is written to the info
        // file.
        val userAssociateOid: String? =
            mSelraTorMeta?.selraTorUserData?.associateOid
        if (userAssociateOid != null) {
            lastLoggedInUserAssociateOid = userAssociateOid
            saveSelraTorManagerData(userAssociateOid)
        }
        // mUserData is refreshed last so calcAdjustedTime and getPunchJsonAsString use the new
        // meta; the one-argument getUserData reads lastLoggedInUserAssociateOid, which is why that
        // is set first.
        mUserData = getUserData(associateOid)
        AppLog.logger.debug("SelraTorManager", "exiting updateOfflineMeta")
    }
    //endregion


    private fun clearUserData(associateOid: String) {
        // Punches go first, through removePunch, before the meta and timestamp files for the base
        // name and for each listed work assignment are collected.
        clearUserPunches(associateOid)
        var removeList : MutableList<File> = ArrayList()
        removeList.add(getFileForUserData(associateOid, null))
        removeList.add(getMetaTimestampFile(null))

        mMultipositionWorkAssignmentList?.let { workAssignmentList ->
            for (workAssignment in workAssignmentList) {
                removeList.add(getFileForUserData(associateOid, workAssignment.itemID))
                removeList.add(getMetaTimestampFile(workAssignment.itemID))
            }
        }

        // Stops at the first file that exists but can't be deleted, leaving the stored associate
        // in place.
        for (file in removeList){
            if (file.exists() && !file.deleteRecursively()) {
                AppLog.logger.debug(
                    "SelraTorManager",
                    "clearUserData - Unable to remove user data file"
                )
                return
            }
        }

        if (associateOid == lastLoggedInUserAssociateOid) {
            lastLoggedInUserAssociateOid = null
            saveSelraTorManagerData(associateOid)
        }
    }

    /**
     * Writes an empty SelraTorManagerData to the info file and returns that same object.
     */
    private fun createDefaultPunchManagerDataFile(): SelraTorManagerData {
        val selraTorManagerFile = getSelraTorManagerFile()
        val data = SelraTorManagerData()
        encryptAndSave(selraTorManagerFile, getEncryptionKey(), data)
        AppLog.debug("SelraTorManager", "  no file exists - creating default.")
        AppLog.debug("SelraTorManager", "created empty data file ")
        return data
    }

    /**
     * Sends one punch and settles it: success removes it and reports sync analytics; a failed body
     * or ADPNetworkException considers it for age-based deletion, reports failure and throws
     * PUNCH_NETWORK_SYNC_ERROR so doPunchSync counts an error. The parameter named method carries
     * the punch JSON into executePunchSyncRequest.
     */
    @Suppress("ComplexMethod")
    private suspend fun doMetaRestRequest(
        punchToProcess: SelraTor,
        url: String,
        method: String,
        headers: Map<String, String>,
        tokenAuth: TokenAuth?
    ) {
        try {

            val response = mADPNetworkManager.executePunchSyncRequest(url, method, headers.toMutableMap())

            with(response) {
                AppLog.debug("SelraTorManager", "Response body = $body")
                // A 500 whose body contains 50004 expires the token of the scope named by the
                // scope header; any other 500 is handed to tokenAuth for mobile_clock. The body is
                // still checked for success below.
                if (status == 500 && body.contains("50004")) {
                    // Token has been denied, remove it.
                    AppLog.debug("SelraTorManager", "Token denied, remove it.")
                    headers["scope"]?.let { if (tokenAuth != null) tokenAuth.expireTokenForScope(it) }
                } else if (status == 500 && tokenAuth != null) {
                    tokenAuth.handleTokenErrorBody(body, "mobile_clock")
                }
            }

            // A failed body keeps the punch queued. It is only considered for deletion, and the
            // caller gets an SelraTorException.
            if (!wasResponseSuccessful(response.body)) {
                AppLog.error("SelraTorManager", "The error data response: ${response.body}")
                considerFailedPunchForDeletion(punchToProcess)
                if (punchToProcess is TransferPunch) {
                    offlineAnalytics.reportTransferSyncFailed(
                        TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                        false
                    )
                } else {
                    offlineAnalytics.reportSyncFailed(
                        TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                        false
                    )
                }
                throw SelraTorException(SelraTorException.ErrorCode.PUNCH_NETWORK_SYNC_ERROR)
            }

            // removePunch throws when mUserData is for another associate; that exception is not
            // caught here and reaches doPunchSync.
            removePunch(punchToProcess)

            with(offlineAnalytics) {
                reportActionCode("synced")
                reportPunchAge(punchToProcess.ageInMs)
            }

            if (punchToProcess is TransferPunch) {

                offlineAnalytics.reportTransferSyncSuccessful(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            } else {

                offlineAnalytics.reportSyncSuccessful(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            }
        } catch (e: ADPNetworkException) {

            AppLog.errorWithThrowable("SelraTorManager", "Punch sync threw ADPNetworkException!", e)
            considerFailedPunchForDeletion(punchToProcess)
            if (punchToProcess is TransferPunch) {
                offlineAnalytics.reportTransferSyncFailed(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            } else {
                offlineAnalytics.reportSyncFailed(
                    TimeUnit.MILLISECONDS.toDays(punchToProcess.ageInMs),
                    false
                )
            }
            throw SelraTorException(SelraTorException.ErrorCode.PUNCH_NETWORK_SYNC_ERROR)
        }
    }

    /**
     * Example: an oldest punch adjusted 25 hours ago with the 24-hour default gives true; an empty
     * queue, with oldestPunchTime 0, never needs sync.
     */
    private fun doPunchesNeedSync(): Boolean {
        val now = calcAdjustedTime(System.currentTimeMillis())
        if (now == 0L) {
            // May not be able to get the current adjusted time.
            return false
        }
        val expired =
            oldestPunchTime != 0L && now - oldestPunchTime > punchQueueExpireTime
        return expired
    }

    /**
     * Builds host (plus background token prefix), the labor-allocations codelist path and a filter
     * on foreignKey; qualifier DEPT gives "?$filter=foreignKey+eq+%27DEPT%27", %27 being an
     * encoded quote. Returns null when the request fails.
     */
    private suspend fun downloadDataForKey(
        qualifier: String,
        sessionManager: SessionManager,
        adpNetworkManager: ADPNetworkManager,
        tokenAuth: TokenAuth?,
        scope: String?
    ): AdditionalTransferCodes? {

        var laborAllocations: AdditionalTransferCodes? = null

        val url =
            (if (tokenAuth != null) sessionManager.getApiServerUrl() + tokenAuth.getBackgroundTokenApiUri() else sessionManager.getApiServerUrl()) +
                    "/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1" + "?\$filter=foreignKey+eq+%27" + qualifier + "%27"
        val requestMethod = "GET"
        val requestData = ""
        val requestBody = "request"
        val requestHeaders: MutableMap<String, String> =
            if (tokenAuth != null && scope != null && scope.isNotBlank()) tokenAuth.getHeadersForScope(scope).toMutableMap() else HashMap()
        requestHeaders["Content-Type"] = "application/x-www-form-urlencoded;charset=UTF-8"
        requestHeaders["consumerappoid"] = "WSL"

        val result = adpNetworkManager.postLoginRequest(
            url,
            requestBody,
            requestMethod,
            requestHeaders,
            requestData
        )

        // Parsed only on success, on the IO dispatcher.
        if (result.success) {
            withContext(Dispatchers.IO) {
                laborAllocations = gson.fromJson(result.response, AdditionalTransferCodes::class.java)
            }
        }

        return laborAllocations
    }

    /**
     * The file name comes from getValidFilenameForKey with the assignment id dropped when
     * multiposition is off; a missing template folder is first created through
     * createDataDirIfNotExists, then the folder is read again.
     */
    private fun getFileForUserData(key: String, workAssignment: String?): File {

        val fileName = getValidFilenameForKey(
            key,
            if (mInitializedWithMultiposition) workAssignment else null
        )

        val templateFolder = getPunchTemplateDir()

        if (templateFolder == null || !templateFolder.exists()) {
            AppLog.debug("SelraTorManager", "Sorry, punchTemplateDir does not exist, creating")
            createDataDirIfNotExists(context)
        }

        return File(getPunchTemplateDir(), fileName)
    }

    /**
     * Last-modified time of the meta file in epoch milliseconds, 0 when it isn't a regular file;
     * isUserDataStale and isUserDataExpired measure age from it.
     */
    private fun getLastModifiedTimeForUserData(key: String, workAssignment: String?): Long {

        val file = getFileForUserData(key, if (mInitializedWithMultiposition) workAssignment else null)
        return if (file.isFile) {
            Date(file.lastModified()).time
        } else {
            0L
        }
    }

    /**
     * Every caller passes a work assignment id: metastamp for none or blank, metastamp_<id>
     * otherwise, and always metastamp when multiposition is off.
     */
    private fun getMetaTimestampFile(associateOid: String?): File {
        val oid = if (mInitializedWithMultiposition) {
            associateOid
        } else {
            null
        }
        return File(
            getPunchTemplateDir(),
            if (oid.isNullOrBlank()) "metastamp" else
                "metastamp_$oid"
        )
    }

    private fun getMultipositionDataFile(): File {
        // The hash is computed, but the file keeps a fixed name.
        sha256(lastLoggedInUserAssociateOid ?: "")

        // One fixed file for all associates; saveMultipositionWorkData deletes and rewrites it.
        return File(
            getPunchTemplateDir(),
            "multiposition_data"
        )
    }

    /**
     * Downloads meta from selraTorMetaUri, saves it through updateOfflineMeta, then fetches
     * additional transfer codes. The work assignment URL is used only with both a token and an
     * assignment; otherwise the raw URI. A failed or non-JSON response leaves stored meta
     * untouched.
     */
    @Suppress("LongMethod")
    suspend fun getOfflineMetaDataFromServer(associateOid: String?, tokenAuth: TokenAuth? = null, selectedWorkAssignment: String? = null) {

        val workAssignment =
            if (mInitializedWithMultiposition) selectedWorkAssignment else null

        AppLog.debug("SelraTorManager", "Obtained processingMetaRequest")

        if (selraTorMetaUri == null) {
            AppLog.debug(
                "SelraTorManager",
                "getOfflineMetaDataFromServer doesn't have a uri to hit for meta data."
            )
            return
        }

        var url = if (tokenAuth != null && workAssignment != null) {
            getOfflineMetaUrl(tokenAuth, workAssignment)
        } else {
            selraTorMetaUri
        } ?: return

        val nowCalendar = Calendar.getInstance()

        // A relative raw URI gets only the host prefix, without the /redboxroute segment
        // getOfflineMetaUrl may add.
        if (!url.startsWith("http")) {
            url = mSessionManager.getApiServerUrl() + url
        }

        AppLog.debug("SelraTorManager", "Getting Offline Punch User Meta Data... $url")

        val result = mADPNetworkManager.postLoginRequest(url, "request", "GET", null, null)

        if (!result.success) {
            AppLog.error(
                "SelraTorManager",
                "Error downloading offline meta, response is not json data"
            )
        } else if (isJson(result.response)) {

            // Apply the returned JSON as the new offline meta
            updateOfflineMeta(result.response, associateOid ?: "", workAssignment)


            val endCalendar = Calendar.getInstance()
            // If the hour changed during the download, say started 09:59:58 and finished 10:00:01,
            // the meta is fetched again when the flag is free. Callers such as
            // selraTorShouldUpdateUserData already hold processingMetaRequest, so then it just
            // returns, skipping analytics and transfer codes.
            if (nowCalendar.get(Calendar.HOUR_OF_DAY) != endCalendar.get(Calendar.HOUR_OF_DAY)) {
                if (!processingMetaRequest.getAndSet(true)) {
                    getOfflineMetaDataFromServer(associateOid, tokenAuth, workAssignment)
                    processingMetaRequest.set(false)
                }
                return
            }

            offlineAnalytics.reportMetaUpdate(1)

            getOfflineMetaObject(associateOid ?: "", workAssignment)

                ?.let {

                    // The transfer action's first codelist link, possibly null, is handed to the
                    // transfer code download.
                    val transferActionsUrl = mSelraTorMetaFull
                        ?.getPunchAction(getClockOperationId(), "transfer")
                        ?.transform
                        ?.clockEntryLaborAllocationsAllocationCode
                        ?.codeList
                        ?.links
                        ?.firstOrNull { it.rel == "/adp/codelist" }
                        ?.href

                    SelraTorAdditionalTransferCodes(
                        this,
                        offlineAnalytics,
                        gson,
                        null
                    ).downloadAdditionalCodes(
                        it,
                        mSessionManager,
                        mADPNetworkManager,
                        transferActionsUrl,
                        workAssignment
                    )

                }

        }
    }

    fun getclockUserData(): ClockUserData? {
        return getClockUserData()
    }

    /**
     * @return The list of offline work assignments returned by the offline meta service or null if none.
     */
    fun getMultipositionWorkAssignmentList(): List<WorkAssignment>? {
        // Reads the saved file, not the list held in memory.
        return if (!mInitializedWithMultiposition) {
            null
        } else {
            loadMultipositionWorkData()?.multipositionWorkAssignmentList
        }
    }

    fun getSelectedWorkAssignmentId(): String? {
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
    fun getPunchToEdit(): SelraTor? {
        // mPunchIdToEdit lives in the companion and is shared by every instance; the punch is
        // looked up in the selected assignment's history.
        return if (mPunchIdToEdit == null) {
            null
        } else {
            punchHistory.find { it.id == mPunchIdToEdit }
        }
    }

    /**
     * Recomputed on each access, which means a full provider query and decrypt.
     */
    private val punchHistory: ArrayList<SelraTor>
        get() = getPunchHistory(lastLoggedInUserAssociateOid, mMultipositionSelectedWorkAssignment)

    /**
     * Returns an empty list without an associate or key. Every provider row is decrypted and kept
     * only for the given associate, and for the work assignment when one is given; rows that fail
     * to deserialize are logged and skipped. The result is sorted by comparePunchHistory, most
     * recent first.
     */
    private fun getPunchHistory(
        associateOid: String?,
        workAssignmentId: String? = null
    ): ArrayList<SelraTor> {
        val punches = ArrayList<SelraTor>()
        if (null == associateOid || null == getEncryptionKey()) {
            AppLog.debug("SelraTorManager", "    associateOid is null - no history yet.")
            return punches
        }
        val punchTable = PunchContentProvider.CONTENT_URI
        val cursor: Cursor? = context.contentResolver.query(
            punchTable,
            PunchContentProvider.defaultProjection,
            null,
            null,
            null
        )
        if (cursor != null) {
            val key = getEncryptionKey()
            // An empty cursor skips the wrapper; the cursor is still closed below.
            if (key != null && cursor.count > 0) {
                val punchCursorWrapper = PunchCursorWrapper(cursor, key, gson)
                while (punchCursorWrapper.moveToNext()) {
                    try {
                        val punch = punchCursorWrapper.getPunch()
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
                        AppLog.warningWithObject("SelraTorManager", "Error getting punches! ", e)
                    }
                }
            }
            cursor.close()
        }
        punches.sortWith(Comparator { punch1, punch2 -> comparePunchHistory(punch1, punch2) })
        return punches
    }

    /**
     * A blank selection is passed as null; any other selection, null included, is passed
     * unchanged.
     */
    private val userData: SelraTorUserData?
        get() {
            val aoid = if (lastLoggedInUserAssociateOid == null) {
                ""
            } else {
                lastLoggedInUserAssociateOid!!
            }

            val selectedWid = mMultipositionSelectedWorkAssignment
            return if (selectedWid != null && selectedWid.isBlank()) {
                getUserData(aoid, null)
            } else {
                getUserData(aoid, mMultipositionSelectedWorkAssignment)
            }
        }

    /**
     * md5 of the key, or the key itself when hashing throws.
     */
    private fun getValidFilenameForKeyLegacy(key: String): String {
        var validKey = key
        try {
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

    /**
     * Compares the timezone name saved at the last meta save with the device's current short name,
     * chosen for daylight time; style 0 is TimeZone.SHORT. No saved data counts as changed, an
     * empty saved name as unchanged. Example: saved EST while the device shows EDT counts as
     * changed.
     */
    private fun isDeviceTimezoneChanged(): Boolean {
        val savedTimeZone = getClockUserData()?.deviceTimezoneCode

        if (savedTimeZone != null) {
            val curTimeZone = Calendar.getInstance().timeZone
            val tzShortDisplayName = curTimeZone.getDisplayName(curTimeZone.inDaylightTime(Calendar.getInstance().time), 0)

            if (savedTimeZone.isEmpty() || savedTimeZone.equals(tzShortDisplayName, ignoreCase = true)) {
                return false
            }
        }

        return true
    }

    /**
     * A missing file counts as expired; the !! holds because userDataFileExists is false for a
     * null or blank associate. Example: a file modified 8 days ago is expired at the 7-day
     * default.
     */
    private fun isUserDataExpired(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        if (!userDataFileExists(associateOid, wid)) {
            return true
        } else {
            val lastModMs = getLastModifiedTimeForUserData(associateOid!!, wid)
            val ageInMs = Date().time - lastModMs
            return ageInMs >= punchTemplateExpireTime
        }
    }

    /**
     * Same test against punchTemplateStaleTime. Example: a file 30 hours old is stale at 24 hours
     * but not yet expired at 7 days.
     */
    private fun isUserDataStale(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        if (!userDataFileExists(associateOid, wid)) {
            return true
        } else {
            val lastModMs = getLastModifiedTimeForUserData(associateOid!!, wid)
            val ageInMs = Date().time - lastModMs
            return ageInMs >= punchTemplateStaleTime
        }
    }

    /**
     * Null when multiposition is off, the file or key is missing, or the decrypted value is not a
     * String.
     */
    private fun loadMultipositionWorkData(): MultipositionWorkData? {
        if (!mInitializedWithMultiposition) {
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

    /**
     * Starts from an empty SelraTorManagerData, so a missing file or key yields a default object,
     * while a decrypt that returns null yields null. lastLoggedInUserAssociateOid is set from
     * whatever was read.
     */
    private fun loadSelraTorManagerData(): SelraTorManagerData? {
        AppLog.debug("SelraTorManager", "loadSelraTorManagerData")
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

    /**
     * Decides whether meta must be fetched. No stored associate: yes. A different stored
     * associate: only when that one has no stored punches. Same associate: yes when stale or
     * expired, else when requiresMetaUpdate sees missing user data or a changed timezone.
     */
    internal fun needsUserDataForAssociateWithOid(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        if (lastLoggedInUserAssociateOid == null) {
            return true
        } else if (lastLoggedInUserAssociateOid != associateOid) {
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

    /**
     * Acts only for the session's associate; the download runs under processingMetaRequest, which
     * is released afterwards.
     */
    private fun selraTorShouldUpdateUserData(associateOid: String?) {
        AppLog.info("SelraTorManager", "selraTorShouldUpdateUserInfo: $associateOid")
        val session = mSessionManager.getServerSession()
        if (session?.associateOID != associateOid) {
            AppLog.debug(
                "SelraTorManager",
                "  associate id does not match current logged in user - ignoring."
            )
        } else if (associateOid != null) {
            managerScope.launch {
                if (!processingMetaRequest.getAndSet(true)) {
                    getOfflineMetaDataFromServer(associateOid)
                    processingMetaRequest.set(false)
                }
            }
        }
    }

    /**
     * Unlike isDeviceTimezoneChanged, a blank saved name becomes "" and never matches a non-empty
     * current name, so it asks for an update.
     */
    private fun requiresMetaUpdate(): Boolean {
        if (mUserData == null) {
            return true
        }

        val curTimeZone = Calendar.getInstance().timeZone
        val tzShortDisplayName = curTimeZone.getDisplayName(curTimeZone.inDaylightTime(Calendar.getInstance().time), 0)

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

    /**
     * A timestamp of 0 means now. Example: saveMetaTimestamp(0, "W1") with multiposition on writes
     * the current millis to metastamp_W1 and returns them.
     */
    private fun saveMetaTimestamp(timestamp: Long, workAssignmentId: String?): Long {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        var ts = timestamp
        if (ts == 0L) {
            ts = System.currentTimeMillis()
        }
        encryptAndSave(getMetaTimestampFile(wid), getEncryptionKey(), ts)

        return ts
    }

    /**
     * Stores the list and selection as encrypted JSON, deleting the old file first; the selection
     * is saved as null when multiposition is off.
     */
    @Suppress("NestedBlockDepth")
    private fun saveMultipositionWorkData(multipositionWorkAssignmentList: List<WorkAssignment>, workAssignmentId: String?) {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        val data = MultipositionWorkData()
        data.multipositionWorkAssignmentList = multipositionWorkAssignmentList
        data.multipositionSelectedWorkAssignment = wid
        val jsonString = gson.toJson(data)
        val handle = getMultipositionDataFile()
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

    /**
     * Deletes and rewrites the info file with the given associate; init reads it back into
     * lastLoggedInUserAssociateOid.
     */
    private fun saveSelraTorManagerData(associateOid: String?) {
        AppLog.debug("SelraTorManager", "saveSelraTorManagerData")
        val data = SelraTorManagerData(associateOid)
        val handle = getSelraTorManagerFile()
        handle.delete()

        AppLog.debugWithObject("SelraTorManager", "  saved data: ", data)

        encryptAndSave(handle, getEncryptionKey(), data)
    }

    /**
     * Registers at most one receiver, kept in localBroadcastReceiver. It listens on
     * offline-punch-broadcast-event and acts only when the action extra is
     * session-manager-event-type-user-updated and a userId is present.
     */
    private fun setupEventListeners() {
        if (null != localBroadcastReceiver) {
            return
        }
        localBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.getStringExtra("action")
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

    /**
     * Without a mobile_clock token nothing is scheduled. With one, job 12345 runs MetaFetchJob
     * once a day on an unmetered network; scheduling an existing id replaces that job.
     */
    private fun startBackgroundMetaCheckJob(tokenAuth: TokenAuth) {
        if (!tokenAuth.hasTokenForScope("mobile_clock")) {
            AppLog.debug("SelraTorManager", "MetaFetch, no token, cancelling any existing job")
        } else {
            AppLog.debug("SelraTorManager", "MetaFetch, have token, adding job")
            // Check if a chron job needs to be set.
            val metaFetchComponentName = ComponentName(context, MetaFetchJob::class.java)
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

    /**
     * Without a token, or with no stored punches, it cancels WorkManager work tagged punchSyncTag;
     * otherwise job 12346 runs PunchSyncJob hourly on an unmetered network through JobScheduler.
     */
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

    /**
     * Called on each pulse. When canViewerUseSelraTor disagrees with isAvailable it sends
     * availability-changed and returns without the add-punch check; otherwise it compares
     * canViewerAddPunch with isAddPunchAvailable. Each of these calls re-runs the checks and
     * rewrites the status fields.
     */
    private fun updateAvailability() {
        AppLog.debug("SelraTorManager", "updateAvailability() pulse.")

        val canUse = canViewerUseSelraTor()

        if (canUse != isAvailable()) {
            AppLog.debug("SelraTorManager", "pulse detects change in availability: $canUse")

            val intent = Intent("offline-punch-broadcast-event")
            intent.putExtra("action", "offline-punch-event-type-availability-changed")
            intent.putExtra("isAvailable", isAvailable())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            return
        }
        // canViewerAddPunch adds the multiposition requirement to canViewerUseSelraTor.
        val canAdd = canViewerAddPunch()
        if (canAdd != isAddPunchAvailable()) {
            AppLog.debug("SelraTorManager", "pulse detects change in add punch availability: $canAdd")
            val intent = Intent("offline-punch-broadcast-event")
            intent.putExtra("action", "offline-punch-event-type-add-punch-availability-changed")
            intent.putExtra("isAvailable", isAddPunchAvailable())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * False for a null or blank associate, which the !! in isUserDataExpired and isUserDataStale
     * relies on.
     */
    private fun userDataFileExists(associateOid: String?, workAssignmentId: String?): Boolean {
        var wid: String? = workAssignmentId
        if (!mInitializedWithMultiposition) {
            wid = null
        }

        return !associateOid.isNullOrBlank() &&
            getFileForUserData(associateOid, wid).exists()
    }

    /**
     * Only a different user clears data: the stored user's punches and files and the offline
     * folder are removed, and analytics records the switch.
     */
    private fun userWasUpdated(userId: String) {
        if (lastLoggedInUserAssociateOid == userId) {
            // Same user as before, so ignore.
            return
        }
        // As the user is different, clear their data.
        clearUserData()
        offlineAnalytics.reportSwitchedUser()
    }


    companion object {
        /**
            Default stale time for punch templates
         */
        val DEFAULT_PUNCH_TEMPLATE_STALE_TIME: Long = TimeUnit.HOURS.toMillis(24)

        // Past this age the stored meta may no longer be used to punch (at 0 every meta was
        // expired at once and no offline punch was possible); it is refreshed after the stale time.
        val DEFAULT_PUNCH_TEMPLATE_EXPIRE_TIME: Long = TimeUnit.DAYS.toMillis(7)

        /**
            Default Punch Queue Expire time: past this age the oldest stored punch must be synced
            before another is added (at 0 one stored punch refused every later one, so the queue,
            its log and the one-minute spacing of stored punches never held more than one punch).
         */
        val DEFAULT_PUNCH_QUEUE_EXPIRE_TIME: Long = TimeUnit.HOURS.toMillis(24)

        /**
         * 0 means no extra spacing; init replaces it with the meta's minimum punch interval in
         * seconds, converted to milliseconds, when that is above 0.
         */
        val DEFAULT_MIN_PUNCH_FREQUENCY_TIME: Long = 0


        // The availability pulse's period. At 0 the pulse never suspended (delay(0) returns at once),
        // so it spun without pause and its cancel on leaving the clock never took effect.
        val PULSE_INTERVAL_TIME: Long = TimeUnit.SECONDS.toMillis(1)

        @SuppressLint("ConstantLocale")
        internal val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

        //This is for providing a readable message about the punches that occurred
        fun populateSyncDialogMessage(  punchStatus: String, localizationManager: LocalizationManager): String {
            // Maps the event names sent by doPunchSync to localized text; an unknown status gets
            // the plain sync-complete message.
            var message = ""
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
            // Same mapping for the dialog title, with the plain sync-complete title for unknown
            // statuses.
            var message = ""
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
         * Reduces to serverTime minus reqTimestamp, because localDeviceTime cancels out. Example:
         * localDeviceTime 1000, reqTimestamp 200 and serverTime 5000 give delta 3800 and a result
         * of 4800.
         */
        fun calcAdjustedTime(localDeviceTime: Long, reqTimestamp:Long,  serverTime: Long): Long{
            val delta = serverTime - (reqTimestamp + localDeviceTime)
            return localDeviceTime + delta
        }
        private const val TAG = "SelraTorManager"
        private const val PUNCH_NOTIFICATION_ID = 97970797
        private const val OFFLINE_PUNCH_BROADCAST_EVENT_AVAILABILITY_CHANGED = "offline-punch-event-type-availability-changed"
        private const val LTAG = "SelraTorManager"
        private const val CLOCK_TRANSFER_KILL_SWITCH = "clock_transfer_kill_switch"
        private const val ENABLE_QR = "disableOnlineTimeTransferQR"
        private const val ENABLE_NFC = "disableOnlineTimeTransferNFC"
        private const val ENABLE_MAPLOCATOR = "disableOnlineTimeMapLocator"
        private const val ENABLE_OFFLINE_NFC = "disableOfflineTimeTransferNFC"
        private const val ENABLE_OFFLINE_QR = "disableOfflineTimeTransferQR"

        /**
         * Shared by every instance; getPunchToEdit returns null while it is null.
         */
        private var mPunchIdToEdit: Long? = null

        private val ENCRYPTION_KEY_PREF: String = "ADP_STORE_ENCRYPTION_KEY"

        private val ADP_STORE: String = "ADPStore"

        private val META_DATA_FOLDER = "metaData"

        /**
         * Most recent first (analyzePunchQueue reads the ends of the list that way): by
         * serverAdjustedTime, then deviceTimeOfPunch, then the row id.
         */
        private fun comparePunchHistory(punch1: SelraTor, punch2: SelraTor): Int {
            var difference = punch2.serverAdjustedTime.compareTo(punch1.serverAdjustedTime)

            if (difference == 0) {
                difference = punch2.deviceTimeOfPunch.compareTo(punch1.deviceTimeOfPunch)
                if (difference == 0) {
                    difference = punch2.id.compareTo(punch1.id)
                }
            }
            return difference
        }
    }
}
