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
import com.galratra.android.selrator.PunchManager2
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

class SelraTorManager(internal val context: Context,
                          private val mSessionManager: SessionManager,
                          private val mADPNetworkManager: ADPNetworkManager,
                          internal val offlineAnalytics: OfflineTimeAnalytics,
                          private var networkConnectivityManager: NetworkConnectivityManager,
                          private val sharedPreferences: SharedPreferences,
                          internal var gson: Gson,
                          private var remoteConfigRepo: RemoteConfigRepository
                          )
  : PunchManager2, NetworkChangeListener {

  private var approvedTimeFrameError: Boolean = false
  private var duplicateCount: Int = 0
  private var encryptionKey: Key? = null
  private var errorCount: Int = 0
  private var isConnected: Boolean = false
  private var localBroadcastReceiver: BroadcastReceiver? = null
  private var mInitializedWithMultiposition: Boolean = false
  internal var mMultipositionSelectedWorkAssignment: String? = null
  private var mMultipositionWorkAssignmentList: List<WorkAssignment>? = null
  private var mSelraTorMeta: SelraTorMeta? = null
  private var mSelraTorMetaFull: SelraTorMetaFull? = null
  internal var mUserData: SelraTorUserData? = null
  private var newestPunchTime: Long = 0
  private var selraTorMetaUri: String? = null
  private var oldestPunchTime: Long = 0
  private var punchTemplateDir: File? = null
  var remoteConfigMultipositionDisabled: Boolean = false
  private var savedOnlineMeta: OnlineMeta? = null
  private var totalPunchesAttempted: Int = 0
  private var initialized: Boolean = false

  internal var processingMetaRequest = AtomicBoolean(false)
  var lastLoggedInUserAssociateOid: String? = ""
  private var pulseJob: Job = SupervisorJob()
  override var availabilityStatus: SelraTorError = SelraTorError.MISSING_META_DATA_FOR_USER
  override var addPunchAvailabilityStatus: SelraTorError = SelraTorError.EXPIRED_META_DATA_FOR_USER
  private val punchTemplateStaleTime: Long = DEFAULT_PUNCH_TEMPLATE_STALE_TIME
  private val punchTemplateExpireTime: Long = DEFAULT_PUNCH_TEMPLATE_EXPIRE_TIME
  private var punchQueueExpireTime: Long = DEFAULT_PUNCH_QUEUE_EXPIRE_TIME
  override var minPunchFrequencyTime: Long = DEFAULT_MIN_PUNCH_FREQUENCY_TIME
  private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  private val managerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  // reacts to availability changes broadcast for a given associate
  private val selraTorBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.getStringExtra("action")) {
        OFFLINE_PUNCH_BROADCAST_EVENT_AVAILABILITY_CHANGED ->
          selraTorShouldUpdateUserData(intent.getStringExtra("associateOid"))
        else -> AppLog.warn(LOGTAG, "An unknown status was returned from the broadcast!")
      }
    }
  }

  /**
   * Steps run in order. The saved manager data supplies the associate that analyzePunchQueue
   * reads. initialized is set last, so canViewerUseSelraTor reports false until setup
   * completes.
   */
  init {
    AppLog.debug(LOGTAG, "SelraTorManager constructor")

    // detect if multi-position is disabled by Remote Configuration
    ioScope.launch {
      remoteConfigMultipositionDisabled = remoteConfigRepo.getConfig().androidSettings.disableQCMultiposition == true
    }

    createPunchDirIfNecessary(context)

    val mgrData = loadSelraTorManagerData()

    lastLoggedInUserAssociateOid = mgrData?.lastLoggedInUserAssociateOid

    // save min punch period
    mSelraTorMeta?.selraTorUserData?.minimumPunchInterval?.takeIf { it.toLong() > 0 }?.let {
      minPunchFrequencyTime = TimeUnit.SECONDS.toMillis(it.toLong())
    }

    analyzePunchQueue()
    showOverview()

    initialized = true
  }

  private fun addHostToUri(uri: String, useRedboxRoute: Boolean): String {
      return StringBuilder().apply {
          if (!uri.startsWith("http")) {
              append(mSessionManager.apiServerUrl)
          }
          // A relative "/api/x" with the redbox route becomes apiServerUrl + "/redboxroute/api/x".
          // A uri that already contains the route gets no second copy.
          if (useRedboxRoute && !uri.contains("redboxroute")) {
              append("/redboxroute")
          }
          append(uri)
      }.toString()
  }

  /**
   * An empty history resets both bounds to 0.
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
    AppLog.debug(LOGTAG, "network monitor begins...")
    networkConnectivityManager.addListener(this, this)
  }

  private fun beginPulse(): Job {
    AppLog.debug(LOGTAG, "pulse begins...")
    // The loop never exits on its own. It stops only when the job is cancelled, which takes effect
    // at delay.
    return managerScope.launch {
      while (true) {
        updateAvailability()
        delay(PULSE_INTERVAL_TIME)
      }
    }
  }

  /**
   * Checks run in order and the first failure sets addPunchAvailabilityStatus, so reordering them
   * changes which error the user sees.
   */
  internal fun canViewerAddPunch(): Boolean {
    // check basic/simple mware
    if (!isAvailable()) {
      addPunchAvailabilityStatus = availabilityStatus
      return false
    }
    // Refreshes the queue bounds so the time and sync checks below see the current history.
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

  private fun canViewerUseSelraTor(): Boolean {
    AppLog.debug(LOGTAG, "canViewerUseSelraTor()")
    // check initialized and data to use first
    if (!initialized) {
      return false
    }

    // guard last logged in user
    availabilityStatus = if (lastLoggedInUserAssociateOid != null && checkForAnyOfflineDataFile()) {
      // A disabled saved user ID takes priority over a timezone change.
      if(!PreferenceHelper.isSaveUserIdEnabled(context))
        SelraTorError.AMBIGUOUS_USER_ID
      else if (isDeviceTimezoneChanged()) {
        SelraTorError.EXPIRED_META_DATA_FOR_USER
      } else
        SelraTorError.OK
    } else {
      SelraTorError.MISSING_META_DATA_FOR_USER
    }

    AppLog.debug(LOGTAG, "canViewerUseSelraTor() status: $availabilityStatus")
    return availabilityStatus == SelraTorError.OK
  }

  private fun checkForAnyOfflineDataFile(): Boolean {
    // A null work assignment checks the single-position file. Each multi-position assignment is
    // then checked, and once one file is found the || stops further lookups.
    var hasData = userDataFileExists(lastLoggedInUserAssociateOid ?: "", null)
    mMultipositionWorkAssignmentList?.run {
      forEach {
        hasData = hasData || userDataFileExists(lastLoggedInUserAssociateOid ?: "", it.itemID)
      }
    }
    return hasData
  }

  private fun clearAllOfflineData() {
    val punchDirPath = File(context.filesDir, "offline_punch")
    if (punchDirPath.exists()) {
      deleteFilesRecursively(punchDirPath)
    }
  }

  private fun clearNotification() {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(PUNCH_NOTIFICATION_ID)
  }

  /**
   * The history is looked up by this associate, and the oid check also skips any punch belonging
   * to someone else.
   */
  private fun clearUserPunches(associateOid: String) {
    for (punch in getPunchHistory(associateOid)) {
      // A failure on one punch is logged and the remaining punches are still removed.
      try {
        if (punch.associateOid == associateOid) removePunch(punch)
      } catch (e: SelraTorException) {
        AppLog.errorWithThrowable(LOGTAG, "Error removing punch", e)
      }

    }
  }

  /**
   * Moves the clock policy's reference time into the zone that findTimeZoneForHour picks for it.
   * Any JSON or date parse failure returns the input unchanged.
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
      // Only a trailing offset in ±hh:mm form is removed. For example, "2020-01-01T08:00:00-05:00"
      // becomes "2020-01-01T08:00:00" before the zone suffix is appended.
      var changed = clockReferenceDateTime.replace("""[+-](\d{2}):(\d{2})$""".toRegex(), "")
      findTimeZoneForHour(calendar)?.let { zone ->
        changed += zone.displayName.replace("GMT", "")
      }

      // String replace swaps every occurrence of the original timestamp anywhere in the JSON, not
      // only the clockPolicy field.
      json.replace(clockReferenceDateTime, changed)
    } else json
  } catch (e: JSONException) {
    json
  } catch (e: ParseException) {
    json
  }

}
