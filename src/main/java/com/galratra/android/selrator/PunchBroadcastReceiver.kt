package com.galratra.android.selrator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welnolor.wiselymobile.R
import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.push.ADPNotificationCoordinator
import com.galratra.android.push.PushNotification
import app.di.DaggerComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import localization.LocalizationManager

/**
 * A [BroadcastReceiver] used to receive the system notifications.  In this case the
 * received notification is used to trigger the app to show the notification.
 *
 * @constructor Create a BroadcastReceiver instance.
 */
class PunchBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var mPunchManager: PunchManager

    @Inject
    lateinit var mADPNotificationCoordinator: ADPNotificationCoordinator

    @Inject
    lateinit var mLifecycleHandler: ADPLifecycleHandler

    /** Scope for the coroutines started by this broadcast receiver. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Suppress("NestedBlockDepth")
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as DaggerComponentProvider).component().inject(this)
        // Every action other than a clock change is handled as the offline punch notification
        // alarm.
        if (Intent.ACTION_TIME_CHANGED == intent.action) {
            // New clock time... Check for time tolerance change in PunchManager.
            if (this::mPunchManager.isInitialized) {
                mPunchManager.deviceTimeChanged()
            }
        } else {
            // The punch count is read on Dispatchers.Default, off the main thread. SupervisorJob
            // keeps one failed launch from cancelling the scope for later broadcasts. goAsync keeps
            // the broadcast (and so the process) alive until the launched work has finished.
            val pendingResult = goAsync()
            scope.launch {
                // The notification alarm was triggered.  If there is at least one punch in the
                // offline punch database then show a notification, then reset the same
                // alarm to trigger another notification.
                val count = mPunchManager.selraTorManager.getPunchCount()
                // With no stored punches, neither the notification nor the next alarm is set, so
                // the alarm stops repeating here.
                if (count > 0) {
                    showSelraTorNotification()
                    mPunchManager.selraTorManager.setNotificationAlarm()
                }
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }

    /**
     * Show a local notification on the device to inform the user that a new batch of post-punch
     * requests have been set on this device.
     */
    private fun showSelraTorNotification() {
        val title = localizationManager.getLocalizedStringById(
                "AND_offline_punch_local_notification_title",
                R.string.offline_punch_local_notification_title
        )
        val message = localizationManager.getLocalizedStringById(
                "AND_offline_punch_local_notification_msg",
                R.string.offline_punch_local_notification_msg
        )
        val notification = PushNotification().apply {
            // Every offline punch notification uses this same fixed id.
            setId(97970797)
            setTitle(title)
            setMessage(message)
            setDeepLink("local/selrator")
        }
        mADPNotificationCoordinator.processNotification2(notification)
        // The last argument is 1 when the app is resumed and 0 otherwise.
        mAnalyticsManager.trackLocalNotificationDisplayed(title, message, if (mLifecycleHandler.isResumed()) 1 else 0)
    }
}
