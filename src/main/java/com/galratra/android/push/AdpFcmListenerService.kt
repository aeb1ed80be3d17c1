/*
 * Handles incoming FCM messages and token refreshes once onCreate has injected its dependencies. A
 * data message that carries a CONFIG_STATE key only sets an urgent-update flag in shared
 * preferences. Any other data message goes to a background coroutine, which fetches the mobile
 * config, parses the message using the actionable-notification setting, and passes the result to
 * the notification coordinator. A new token is handed to backend registration, and the
 * remote-config topic is subscribed again.
 */
package com.galratra.android.push

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import app.di.serviceComponent
import app.session.SessionManager
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.remoteconfig.FirebaseRemoteConfigRepo
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.galratra.android.GalraTraApplication
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class AdpFcmListenerService : FirebaseMessagingService() {

    @Inject
    lateinit var mSharedPreferences: SharedPreferences

    @Inject
    lateinit var configStore: SessionManager

    @Inject
    lateinit var mRemoteConfigRepo: RemoteConfigRepository

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    @Inject
    lateinit var mADPNotificationCoordinator: ADPNotificationCoordinator

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other children, and
     * Dispatchers.Default keeps the config fetch off the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        // Injection runs first so the lateinit fields are set before any callback reads them;
        // reading one earlier throws UninitializedPropertyAccessException.
        serviceComponent().inject(this)
        super.onCreate()
        AppLog.logger.debug(TAG, "onCreate()")
    }

    override fun onDestroy() {
        AppLog.logger.debug(TAG, "onDestroy()")
        // FCM destroys the service as soon as a callback returns: a message still being posted or
        // a token still being registered in coroutineScope is left to finish.
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        AppLog.logger.debug(TAG, "onMessageReceived() notificaiton = ${message.notification} \n data = ${message.data} \n id = ${message.messageId} \n type = ${message.messageType} ")

        val map = message.data
        // An empty map is not null, so it takes the else branch and is parsed as a normal message.
        if (map == null) {
            AppLog.logger.error(TAG, "Push SMS with no message in it.")
        } else {
            if (map.containsKey("CONFIG_STATE")) {
                // Only the key's presence matters; its value is ignored and the flag is always
                // written as true.
                mSharedPreferences.edit().putBoolean("rc_urgent_update", true).apply()
            } else {
                // The config fetch happens inside the coroutine, so this callback returns without
                // waiting for it.
                coroutineScope.launch {
                    // A missing setting counts as false, so actionable notifications stay on
                    // unless the config sets the flag to true.
                    val disableActionableNotification = mRemoteConfigRepo.fetchMobileConfig().androidSettings.disableActionableNotification ?: false
                    AppLog.logger.debug(TAG, "disableActionableNotification: $disableActionableNotification")
                    val pushNotification = PushMessageParser(message).toPushNotification(disableActionableNotification)
                    mADPNotificationCoordinator.processNotification2(pushNotification)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        AppLog.logger.debug(TAG, "onNewToken()")
        // Topic subscriptions are redone for every new token; the token is saved and registered
        // with the backends as a fetched one is.
        GalraTraApplication.getAppComponent().let { c ->
            PushBackendRegistration.onFcmTokenReceived(coroutineScope, c.sessionStore, mAnalyticsManager, configStore,
                c.remoteConfigClient, c.gson, this, Tasks.forResult(token))
        }
        val rcTopic = FirebaseRemoteConfigRepo.getRcUpdateKey()
        FirebaseMessaging.getInstance().subscribeToTopic(rcTopic)
            .addOnCompleteListener {
                // The subscription result is only logged, and a failed subscribe is not retried
                // here.
                AppLog.logger.debug(TAG, "Subscribing to $rcTopic topic updates success = ${it.isSuccessful}.")
            }
    }

    companion object {
        private const val TAG = "AdpFcmListenerService"

        fun cancelNotification(context: Context, id: Int) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This cancels by id with no tag.
            mNotificationManager.cancel(id)
        }
    }
}
