/*
 * Keeps a signed-in session alive and logs the user out after inactivity. It runs both as a
 * started service, driven by integer intent commands, and as a JobScheduler job with id 1.
 * Companion helpers send the commands, and onStartCommand dispatches them to the timer and refresh
 * methods. An inactivity countdown on a main-thread Handler stores its start time in shared
 * preferences, shows a warning dialog after eight minutes and logs out two minutes later unless an
 * interaction restarts it. Job 1 runs a keep-alive request on a new thread: success reschedules
 * the job, while a non-2xx status or a network exception logs out.
 */
package com.galratra.android.session

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import androidx.work.Configuration
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.ui.DialogActivity
import app.di.serviceComponent
import app.util2.AppLog
import okhttp3.Response
import app.session.SessionManager

@SuppressLint("SpecifyJobSchedulerIdRange")
class SessionService : JobService() {
    /**
     * Filled by serviceComponent().inject in onCreate; because these are lateinit, any use before
     * that throws.
     */
    lateinit var mSharedPreference: SharedPreferences
    lateinit var mAnalyticsManager: AnalyticsManager
    /**
     * True between a suspend and a resume command; while set, no countdown is started or reposted.
     */
    private var suspended: Boolean = false
    /**
     * Set in onDestroy and read by the refresh thread, which then skips rescheduling and, on
     * exception, skips logging out.
     */
    private var destroyed: Boolean = false
    /**
     * Built with no looper argument, so it posts to the thread creating the service, the main
     * thread; both timer runnables run there.
     */
    private val handler = Handler()
    lateinit var mSessionManager: SessionManager
    lateinit var mADPNetworkManager: ADPNetworkManager

    init {
        // Builds a WorkManager configuration with job ids 1000..2000; the result is not kept.
        Configuration.Builder().setJobSchedulerJobIdRange(1000, 2000).build()
    }

    /**
     * Kept as fields so removeCallbacks in cancelDelayedRunnables matches the same instances that
     * were posted.
     */
    private val warnUserRunnable = Runnable { runnableWarnUser() }
    private val logOutRunnable = Runnable { runnableLogOutUser() }
    private val refreshRunnable = Runnable { networkCallToRefreshSession() }

    override fun onCreate() {
        // Injection must come first because setupSessionTimeoutHandler below reads
        // mSharedPreference; a new instance starts a countdown even when created only to run the
        // job.
        serviceComponent().inject(this)
        super.onCreate()
        AppLog.logger.debug(TAG, "onCreate()")
        setupSessionTimeoutHandler()
    }

    override fun onDestroy() {
        AppLog.logger.debug(TAG, "onDestroy()")
        destroyed = true
        // Stops both the countdown and further scheduled refreshes; a refresh thread already
        // running still completes, but it sees destroyed.
        cancelDelayedRunnables()
        cancelSessionRefresh()
        super.onDestroy()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        AppLog.logger.debug(TAG, "onStartJob()")
        // Only id 1, the one scheduleJob builds, triggers a refresh; returning true tells
        // JobScheduler the work continues asynchronously on the refresh thread.
        when (params.jobId) {
            1 -> {
                refreshSession()
            }
            else -> {
                AppLog.logger.error(TAG, "Unexpected jobId in onStartJob!")
            }
        }
        return true
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        AppLog.logger.info(TAG, "onStopJob() with param: $parameters")
        // False asks JobScheduler not to reschedule a stopped job; the next run comes only from
        // scheduleJob.
        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A logged-out user gets no timers or refreshes, and START_NOT_STICKY keeps the system
        // from recreating the service for this start.
        if (!mSessionManager.isLoggedIn()) {
            stopSelf()
            return Service.START_NOT_STICKY
        }
        // A null intent, as on a sticky restart, or a missing extra yields 0, which matches no
        // command and only logs an error.
        val extra = intent?.getIntExtra(INTENT_EXTRA, 0) ?: 0
        AppLog.logger.info(TAG, "onStartCommand intent: $extra")
        when (extra) {
            INITIALIZE_SESSION_SERVICE -> initializeSessionService()
            REFRESH_SESSION -> refreshSession()
            USER_INTERACTION -> onUserInteractedWithApp()
            APP_IN_BACKGROUND -> processAppPutInBackground()
            SUSPEND_SESSION_EXPIRY -> suspendSessionExpiry()
            RESUME_SESSION_EXPIRY -> resumeSessionExpiry()
            else -> {
                AppLog.logger.error(TAG, "onStartCommand: Invalid option")
            }
        }
        return Service.START_STICKY
    }

    private fun initializeSessionService() {
        AppLog.logger.info(TAG, "initializeSessionService()")
        scheduleJob(this)
    }

    private fun refreshSession() {
        // The keep-alive call is a blocking network call, so it runs off the main thread.
        Thread(refreshRunnable).start()
    }

    private fun suspendSessionExpiry() {
        // The flag makes repeated suspend commands no-ops; only handler callbacks are removed, so
        // a pending keep-alive job still runs.
        if (!suspended) {
            suspended = true
            cancelDelayedRunnables()
        }
    }

    private fun resumeSessionExpiry() {
        // The countdown restarts from now, so the suspended period never counts as inactivity.
        if (suspended) {
            suspended = false
            setupSessionTimeoutHandler()
        }
    }

    private fun warnInactiveUser() {
        AppLog.logger.debug(TAG, "warnInactiveUser()")
        // Show the inactivity warning dialog
        val intent = Intent(this, DialogActivity::class.java)
        // NEW_TASK is required to start an activity from a Service context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun warnUser() {
        AppLog.logger.debug(TAG, "warnUser()")
        // The interaction time is stored each time the countdown starts (setupSessionTimeoutHandler).
        val lastInteractionTime = mSharedPreference.getLong(USER_INTERACTION_TIME, 0)
        // Example: stored at T and run at T+470_000 reposts the warning for 10_000 ms; run at
        // T+480_000 or later (handler delays pause in deep sleep, so this can be much later) shows
        // the dialog and starts the two-minute logout countdown.
        val timeInterval = System.currentTimeMillis() - lastInteractionTime

        // When suspended nothing is reposted, so the chain ends here until resume starts a new
        // countdown.
        if (!suspended) {
            if (AUTO_LOGOUT_TIMEOUT_MILLI_SECONDS > timeInterval) {
                val updatedTimeInterval = AUTO_LOGOUT_TIMEOUT_MILLI_SECONDS - timeInterval
                AppLog.logger.info(TAG, "warnUser: postDelayed UI warning is reset to :$updatedTimeInterval")
                handler.postDelayed(warnUserRunnable, updatedTimeInterval)
            } else {
                // Start new auto logout alarm to give user 2 minutes to interact.
                val userInteractionBuffer = TWO_MINUTES_IN_MILLI_SECONDS
                AppLog.logger.info(TAG, "warnUser: postDelayed UI expiration alarm is set to :$userInteractionBuffer")
                warnInactiveUser()
                handler.postDelayed(logOutRunnable, userInteractionBuffer)
            }
        }
    }

    private fun handleLogout() {
        AppLog.logger.debug(TAG, "handleLogout()")
        // Job 1 is cancelled before logout so no keep-alive runs for the ended session; the
        // isLoggedIn check skips logout when the session has already ended.
        cancelSessionRefresh()
        if (mSessionManager.isLoggedIn()) {
            mSessionManager.logout(mADPNetworkManager, true)
        }
    }

    private fun onUserInteractedWithApp() {
        AppLog.logger.debug(TAG, "onUserInteractedWithApp()")
        // Cancelling first keeps one warning pending; otherwise each interaction would queue
        // another warnUserRunnable.
        cancelDelayedRunnables()
        setupSessionTimeoutHandler()
    }

    private fun processAppPutInBackground() {
        AppLog.logger.debug(TAG, "processAppPutInBackground() ")
        if (mSessionManager.isLoggedIn()) {
            // The refresh thread can outlive stopSelf; once onDestroy has run, destroyed is true,
            // so success does not reschedule job 1 and an exception does not log out.
            refreshSession()
        }
        stopSelf()
    }

    private fun runnableLogOutUser() {
        AppLog.logger.info(TAG, "runnableLogOutUser")
        // Log out if the user did not interact within the allotted time
        // after the warning dialog was presented
        cancelSessionRefresh()
        handleLogout()
    }

    private fun runnableWarnUser() {
        AppLog.logger.info(TAG, "runnableWarnUser")
        // Start session timeout timer set after last user interaction.
        warnUser()
    }

    private fun networkCallToRefreshSession() {
        AppLog.logger.info(TAG, "networkCallToRefreshSession()")

        // Checked on the worker thread because the user may have logged out between scheduling and
        // running.
        if (!mSessionManager.isLoggedIn()) return

        val url = (mSessionManager.getApiServerUrl()
                + "/app/main/gpcproxy/standalone/wiselyservices/management/user/session/alive")

        try {
            val response: Response = mADPNetworkManager.executeNetworkRefreshRequest(url)
            // Only a 2xx counts as alive; redirects, including 302, count as failures.
            val successful = response.code in 200..299

            // For a 302 the Location header, possibly null, is reported as the host; every other
            // failing status reports failedRequest.
            val failureApiUrl = if (response.code == 302) {
                response.headers.get("Location")
            } else {
                "failedRequest"
            }
            if (successful) {
                if (!destroyed) {
                    // Example: with the last interaction 9 minutes ago the next job runs 8 to 10
                    // minutes from now; beyond 10 minutes, or with no stored time, no job is
                    // scheduled and refreshing stops.
                    if (!isSessionTimedOut(mSharedPreference)) {
                        scheduleJob(this, 10 * MINUTE_IN_MILLI_SECONDS)
                    }
                }
            } else {
                AppLog.logger.warning(
                    TAG,
                    "Keep alive returned a ${response.code}. Logging out user. Hostname = $failureApiUrl"
                )
                mAnalyticsManager.trackSessionExpired(failureApiUrl, response.code.toLong())
                handleLogout()
            }

        } catch (e: ADPNetworkException) {
            AppLog.logger.errorWithThrowable(TAG, "ERROR with executeNetworkRefreshRequest(): ${e.message}", e)
            if (!destroyed) {
                handleLogout()
            }
            // Tracked with code -1 because no HTTP response exists; this runs even when destroyed
            // suppressed the logout.
            mAnalyticsManager.trackSessionExpired("failedRequest", -1)
        }
    }

    private fun setupSessionTimeoutHandler() {
        AppLog.logger.info(TAG, "setupSessionTimeoutHandler()")
        if (!suspended) {
            // The stored time is what warnUser and isSessionTimedOut measure from.
            mSharedPreference.edit().putLong(USER_INTERACTION_TIME, System.currentTimeMillis()).apply()
            handler.postDelayed(warnUserRunnable, AUTO_LOGOUT_TIMEOUT_MILLI_SECONDS)
        }
    }

    private fun cancelSessionRefresh() {
        AppLog.logger.debug(TAG, "cancelSessionRefresh()")
        val jobScheduler = getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Id 1 matches the id scheduleJob uses, so this cancels the refresh job.
        jobScheduler.cancel(1)
    }

    private fun cancelDelayedRunnables() {
        AppLog.logger.debug(TAG, "cancelDelayedRunables()")
        // Removes pending posts of both timer runnables; a running refresh thread is not affected.
        handler.removeCallbacks(warnUserRunnable)
        handler.removeCallbacks(logOutRunnable)
    }

    companion object {

        private const val TAG = "SessionService"
        /**
         * Shared-preference key for the countdown start time.
         */
        private const val USER_INTERACTION_TIME = "user_interaction_time"
        private const val MINUTE_IN_MILLI_SECONDS = 60_000L
        private const val TWO_MINUTES_IN_MILLI_SECONDS = 120_000L
        /**
         * Eight minutes to the warning; with the two-minute buffer, logout comes ten minutes after
         * the last recorded interaction.
         */
        private const val AUTO_LOGOUT_TIMEOUT_MILLI_SECONDS = 480_000L
        /**
         * Default for scheduleJob; equal to the 10 * MINUTE_IN_MILLI_SECONDS used when
         * rescheduling and in isSessionTimedOut.
         */
        private const val REFRESH_TOKEN_INTERVAL_MILLI_SECONDS = 600_000L

        /**
         * Intent extra key whose integer value selects the branch in onStartCommand.
         */
        private const val INTENT_EXTRA: String = "extra"
        private const val INITIALIZE_SESSION_SERVICE = 10
        private const val REFRESH_SESSION = 40
        private const val USER_INTERACTION = 30
        private const val APP_IN_BACKGROUND = 20
        private const val SUSPEND_SESSION_EXPIRY = 50
        private const val RESUME_SESSION_EXPIRY = 60

        /**
         * Starts SessionService with the initialize command, which schedules the session refresh job.
         */
        @JvmStatic
        fun startSessionService(context: Context) {
            try {
                AppLog.logger.debug(TAG, "startSessionService()")
                // On API 28 the start is skipped unless the process is foreground; startService
                // can also throw IllegalStateException when background starts are disallowed,
                // which is logged instead of propagated.
                if (isAppInForeground(context)) {
                    val intent = Intent(context, SessionService::class.java)
                    intent.putExtra(INTENT_EXTRA, INITIALIZE_SESSION_SERVICE)
                    context.startService(intent)
                } else {
                    AppLog.logger.debug(
                        TAG,
                        "startSessionService() - Did not start service, app process is not reporting IMPORTANCE_FOREGROUND"
                    )
                }
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * Informs SessionService of user interaction app-wide; the inactivity countdown is reset.
         */
        @JvmStatic
        fun startServiceUserInteraction(context: Context) {
            try {
                AppLog.logger.debug(TAG, "startServiceUserInteraction()")
                if (isAppInForeground(context)) {
                    // If no instance exists, onCreate starts a countdown first, and this command
                    // then cancels and restarts it.
                    val intent = Intent(context, SessionService::class.java)
                    intent.putExtra(INTENT_EXTRA, USER_INTERACTION)
                    context.startService(intent)
                } else {
                    AppLog.logger.debug(
                        TAG,
                        "startSessionService() - Did not start service, app process is not reporting IMPORTANCE_FOREGROUND"
                    )
                }
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * Sends the refresh-session command to SessionService.
         */
        fun startServiceKickOffRefresh(context: Context) {
            try {
                AppLog.logger.debug(TAG, "startServiceKickOffRefresh()")
                if (isAppInForeground(context)) {
                    val intent = Intent(context, SessionService::class.java)
                    // Runs a keep-alive immediately on a new thread, apart from job 1's schedule.
                    intent.putExtra(INTENT_EXTRA, REFRESH_SESSION)
                    context.startService(intent)
                } else {
                    AppLog.logger.debug(
                        TAG,
                        "startSessionService() - Did not start service, app process is not reporting IMPORTANCE_FOREGROUND"
                    )
                }
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * Notifies SessionService of the app being put in the background.
         */
        internal fun startSessionServiceAppInBackground(context: Context) {
            try {
                AppLog.logger.debug(TAG, "startSessionServiceAppInBackground()")
                // This sender has no else branch, so a skipped command is not logged.
                if (isAppInForeground(context)) {
                    val intent = Intent(context, SessionService::class.java)
                    intent.putExtra(INTENT_EXTRA, SessionService.APP_IN_BACKGROUND)
                    context.startService(intent)
                }
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * Suspends session expiry: pending inactivity timers are cancelled until expiry is resumed.
         */
        fun suspendSessionExpiry(context: Context) {
            try {
                AppLog.logger.debug(TAG, "suspendSessionExpiry()")
                // Suspend and resume skip the foreground check and are sent on every API level.
                val intent = Intent(context, SessionService::class.java)
                intent.putExtra(INTENT_EXTRA, SUSPEND_SESSION_EXPIRY)
                context.startService(intent)
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * Resumes session expiry and restarts the inactivity timer.
         */
        fun resumeSessionExpiry(context: Context) {
            try {
                AppLog.logger.debug(TAG, "resumeSessionExpiry()")
                val intent = Intent(context, SessionService::class.java)
                intent.putExtra(INTENT_EXTRA, RESUME_SESSION_EXPIRY)
                context.startService(intent)
            } catch (e: IllegalStateException) {
                AppLog.logger.logCrash(TAG, e)
            }
        }

        /**
         * The window ends at changeInterval and opens two minutes earlier: the default 600_000
         * gives latency 480_000 and deadline 600_000. Scheduling again with id 1 replaces any
         * pending refresh job.
         */
        private fun scheduleJob(context: Context, changeInterval: Long = REFRESH_TOKEN_INTERVAL_MILLI_SECONDS) {
            val builder = JobInfo.Builder(1, ComponentName(context, SessionService::class.java))
            // This is the shortest, minimum amount of milliseconds before the job will execute
            builder.setMinimumLatency(changeInterval - TWO_MINUTES_IN_MILLI_SECONDS)
            builder.setOverrideDeadline(changeInterval)
            // Idle and charging are not required, so only the time window decides when it runs.
            builder.setRequiresDeviceIdle(false)
            builder.setRequiresCharging(false)

            val jobScheduler =
                context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
        }

        /**
         * True once more than ten minutes passed since the stored time; exactly 600_000 ms is not
         * yet timed out, and a missing key reads as 0, making the result true.
         */
        @JvmStatic
        fun isSessionTimedOut(sharePreferences: SharedPreferences): Boolean {
            val lastInteractionTime = sharePreferences.getLong(USER_INTERACTION_TIME, 0)
            val currentTime = System.currentTimeMillis()
            val timeInterval = currentTime - lastInteractionTime
            return (timeInterval > 10 * MINUTE_IN_MILLI_SECONDS)
        }

        private fun isAppInForeground(context: Context): Boolean {
            // Only on Android 9 (API 28) is the process importance checked;
            // other versions always report foreground.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    // Lower importance values are more important, so anything up to
                    // IMPORTANCE_FOREGROUND counts; only this process's pid matches, and no match
                    // or a null service returns false.
                    activityManager.runningAppProcesses.forEach {
                        if (it.pid == android.os.Process.myPid() &&
                            it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }
    }
}
