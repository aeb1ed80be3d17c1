/*
 * Uploads offline punches stored for the "mobile_clock" scope in the background, then notifies the
 * user and stops its own schedule once nothing is left. onCreate injects the dependencies.
 * onStartJob returns false without launching any work when there is no network or no stored meta
 * URL, and in both cases it first calls jobFinished with a reschedule request. Otherwise a
 * coroutine checks the token and the punch count, calls syncPunchesFor and sends a local
 * broadcast. It then compares the punch count before and after the sync to decide whether to show
 * a success notification and whether to cancel the scheduled job with id 12346.
 */
package com.galratra.android.selrator.jobs

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.selrator.module.OfflineJobsComponent
import app.session.SessionManager
import app.util2.AppLog
import app.util2.isNetworkConnected
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import perf.PerformanceTraces
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.selrator.PunchManager
import com.galratra.android.push.ADPNotificationCoordinator
import com.galratra.android.push.PushNotification
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import localization.LocalizationManager

@SuppressLint("SpecifyJobSchedulerIdRange")
class PunchSyncJob: JobService() {

    /**
     * A SupervisorJob keeps one failing child from cancelling the scope, and the IO dispatcher
     * suits the blocking sync work.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject
    lateinit var punchManager: PunchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var mADPNotificationCoordinator: ADPNotificationCoordinator

    @Inject
    lateinit var mTokenAnalytics: TokenAnalytics

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        super.onCreate()

        OfflineJobsComponent.builder()
            .withAppComponent(GalraTraApplication.getAppComponent())
            .build()
            .injectPunchSyncJob(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        AppLog.d(TAG_PUNCH_SYNC_JOB, "punchSyncJob started in background")

        val haveNetwork = isNetworkConnected()
        if (haveNetwork) {
            // The stored meta URL is only a gate here and its value is never read. Returning false
            // tells the system that no work continues after this call.
            sharedPreferences.getString(MetaFetchJob.OFFLINE_PUNCH_META_URL_KEY, null) ?: run {
                jobFinished(params, true)
                return false
            }

            scope.launch {
                val mobileClockScope = "mobile_clock"
                // tokenAuth is nullable, so "!= true" treats both a missing tokenAuth and a
                // missing token as no token. Either case cancels the periodic job.
                if (punchManager.tokenAuth?.hasTokenForScope(mobileClockScope) != true) {
                    AppLog.d(TAG_PUNCH_SYNC_JOB, "Token for background job to sync punches does not exist, canceling job.")
                    mTokenAnalytics.trackClockSyncNoToken(mobileClockScope)
                    cancelPunchSyncJob()
                    AppLog.d(TAG_PUNCH_SYNC_JOB, "calling jobFinished(), tally-ho")
                    jobFinished(params, true)
                    return@launch
                }

                // The count is taken before syncing so progress can be measured. For example, 5
                // before and 3 after sends a notification and keeps the job; 5 before and 0 after
                // also cancels the job.
                val punchCount = punchManager.punchCount
                if (punchCount <= 0) {
                    //if no punches to sync, cancel job.
                    AppLog.d(TAG_PUNCH_SYNC_JOB, "Punch sync job ran, but there are no punches to sync, cancelling next run.")
                    cancelPunchSyncJob()
                    AppLog.d(TAG_PUNCH_SYNC_JOB, "calling jobFinished(), tally-ho")
                    jobFinished(params, true)
                    return@launch
                }

                // newTrace can return null, so the trace is only used through safe calls.
                val trace = PerformanceTraces.newTrace("PunchSyncJob_start")
                trace?.start()

                val jsonResult = punchManager.syncPunchesFor(mobileClockScope)

                // The broadcast is sent after every sync attempt, whatever its result.
                sendSyncCompleteBroadcast()
                // The result string is matched by substring, not parsed.
                if (jsonResult.contains("sync-complete")) {
                    val currentCount = punchManager.punchCount
                    if (currentCount < punchCount) {
                        //Send out notification if the punch count decreased
                        sendSyncSuccessNotification()
                        mTokenAnalytics.trackClockSync(mobileClockScope)
                        // The comparison with 0L relies on punchCount being a Long.
                        if (currentCount == 0L) {
                            //Cancel the job if no more punches to sync
                            cancelPunchSyncJob()
                        }
                    }
                }
                trace?.stop()
                AppLog.d(TAG_PUNCH_SYNC_JOB, "calling jobFinished(), tally-ho")
                jobFinished(params, true)
            }
        } else {
            AppLog.d(TAG_PUNCH_SYNC_JOB, "No network available to process punchSyncJob, will retry at next interval")
            mTokenAnalytics.trackClockSyncNoNetwork("mobile_clock")
            jobFinished(params, true)
            return false
        }

        return true
    }

    override fun onStopJob(p0: JobParameters?): Boolean {
        // Cancelling the scope also cancels any sync coroutine that is still running.
        scope.cancel()
        return true
    }

    private fun cancelPunchSyncJob() {
        AppLog.d(TAG_PUNCH_SYNC_JOB, "Cancelling punchSync Job")
        val js = applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // JobScheduler cancels jobs by id, so this id must match the one the punch sync job was
        // scheduled with.
        js.cancel(12346)
    }
    private fun sendSyncSuccessNotification() {


        // The title and body are looked up by localization key, each paired with a bundled string
        // resource.
        val title = localizationManager.getLocalizedStringById(
            "AND_BACKGROUND_PUNCH_SYNC_SUCCESS_TITLE",
            R.string.punch_sync_background_success_title)
        val body = localizationManager.getLocalizedStringById(
            "AND_BACKGROUND_PUNCH_SYNC_SUCCESS_BODY",
            R.string.punch_sync_background_success_body)

        val notification = PushNotification()
        // The notification id is fixed, so every success notification carries the same id.
        notification.setNotificationId(38721)
        notification.setTitle(title)
        notification.setBody(body)
        notification.setLink("local/selrator")

        mADPNotificationCoordinator.processNotification2(notification)
    }

    private fun sendSyncCompleteBroadcast() {
        // Local receivers pick out sync completion by this intent action and the "action" extra.
        // LocalBroadcastManager delivers it only within this process.
        val intent = Intent("offline-punch-broadcast-event")
        intent.putExtra("action", "offline-punch-event-type-sync-complete")

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        const val TAG_PUNCH_SYNC_JOB = "PunchSyncJob"
    }
}
