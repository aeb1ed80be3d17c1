/*
 * Downloads the offline metadata for the "mobile_clock" scope in the background and passes it to
 * the punch manager's selraTorManager. onCreate injects every dependency before the system calls
 * onStartJob, which records an attempt and then, with a network connection, launches a coroutine
 * that checks the token, builds the URL from the stored path and fetches the metadata. Every path
 * through onStartJob ends in jobFinished. It asks for no reschedule when there is no token, no
 * stored URL or a null response, and asks for a reschedule otherwise. onStopJob cancels the
 * coroutine held in job.
 */
package com.galratra.android.selrator.jobs

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.SharedPreferences
import app.selrator.module.OfflineJobsComponent
import app.session.SessionManager
import app.util2.AppLog
import app.util2.isNetworkConnected
import com.galratra.android.GalraTraApplication
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.PunchManager
import com.google.firebase.perf.metrics.Trace
import perf.PerformanceTraces
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException

@SuppressLint("SpecifyJobSchedulerIdRange")
class MetaFetchJob: JobService() {
    @Inject
    lateinit var tokenAuth: TokenAuth
    @Inject
    lateinit var mPunchManager: PunchManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var mTokenAnalytics: TokenAnalytics
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * A SupervisorJob keeps one failing child from cancelling the scope, and the IO dispatcher
     * suits the blocking network and preference calls.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the coroutine from the latest onStartJob so onStopJob can cancel it; it stays null
     * when there was no network.
     */
    private var job: Job? = null

    override fun onCreate() {
        super.onCreate()

        // Injection must finish here, before onStartJob reads the lateinit fields, or those reads
        // throw UninitializedPropertyAccessException.
        OfflineJobsComponent.builder()
            .withAppComponent(GalraTraApplication.getAppComponent())
            .build()
            .injectMetaFetchJob(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        val trace: Trace = PerformanceTraces.startTrace("MetaFetchJob_onStartJob")
        AppLog.d(TAG, "onStartJob in background")

        mTokenAnalytics.trackMetaSyncAttempted("mobile_clock")

        if (isNetworkConnected()) {
            job = scope.launch {
                if (!tokenAuth.hasTokenForScope("mobile_clock")) {
                    AppLog.d(TAG, "No token to run sync job, ending job")
                    mTokenAnalytics.trackMetaSyncNoToken("mobile_clock")
                    jobFinished(params, false)
                    return@launch
                }

                // Without a stored meta URL path there is nothing to fetch, so the job ends and
                // asks for no reschedule.
                val metaUrl = sharedPreferences.getString(OFFLINE_PUNCH_META_URL_KEY, null) ?: run {
                    jobFinished(params, false)
                    return@launch
                }

                // Every "redboxroute/" segment is removed from the stored path before it is
                // appended. For example, server "S", token URI "T" and path "redboxroute/m" give
                // "STm".
                val metaUrlFullPath = sessionManager.getApiServerUrl() + tokenAuth.getBackgroundTokenApiUri() + metaUrl.replace("redboxroute/", "")

                AppLog.d(TAG, "Have offline meta URL: $metaUrlFullPath")

                //Make meta call using TokenAuth method
                var meta: String? = null
                try {
                    meta = tokenAuth.mobileApiCallWithTokenScope(
                        metaUrlFullPath, "GET", "mobile_clock"
                    )
                    // A null response is handled as a token that is no longer valid. The token is
                    // expired for the scope and no reschedule is requested.
                    if (meta == null) {
                        tokenAuth.expireTokenForScope("mobile_clock")
                        mTokenAnalytics.trackMetaSyncExpiredToken("mobile_clock")
                        jobFinished(params, false)
                        return@launch
                    }
                } catch (e: JSONException) {
                } catch (e: ADPNetworkException) {}

                // meta is still null here if the call threw JSONException or ADPNetworkException.
                // The update is then skipped, but the job still finishes below with a reschedule
                // request.
                if (meta != null) {
                    AppLog.d(TAG, "meta call returned with meta length: ${meta.length}")
                    mPunchManager.selraTorManager.updateOfflineMeta(meta)
                    AppLog.d(TAG, "updateOfflineMeta complete")
                    mTokenAnalytics.trackMetaSyncSuccess("mobile_clock")
                }

                //failure will run here too but tally-ho
                AppLog.d(TAG, "calling jobFinished(), tally-ho")
                // Passing true asks JobScheduler to reschedule the job using its backoff criteria.
                jobFinished(params, true)
            }
        } else {
            AppLog.d(PunchSyncJob.TAG_PUNCH_SYNC_JOB, "No network available to process metaFetchJob, will retry at next interval")
            mTokenAnalytics.trackMetaSyncNoNetwork("mobile_clock")
            // Without a network the job is finished at once and asks for a reschedule, so the
            // fetch is retried later.
            jobFinished(params, true)
        }

        trace.stop()

        return true
    }

    /**
     * Returning true asks the system to reschedule the job it stopped.
     */
    override fun onStopJob(p0: JobParameters?): Boolean {
        job?.cancel()
        return true
    }

    companion object {
        const val TAG = "MetaFetchJob"
        const val OFFLINE_PUNCH_META_URL_KEY = "offline_punch_meta_url"
    }
}
