/*
 * Responds to a system locale change by renaming the app's notification channels into the new
 * language. When the action matches and the device is Android O or newer, a coroutine loads the
 * stored mobile config. It then initializes the localization manager and looks up a localized name
 * for each configured channel. Each name is passed with its channel id to the notification
 * coordinator.
 */
package com.galratra.android.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import app.di.DaggerComponentProvider
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.galratra.android.push.ADPNotificationCoordinator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import localization.LocalizationManager

/**
 * Dagger fills the three lateinit fields at the start of each onReceive.
 */
class LocaleChangedReceiver : BroadcastReceiver() {

    lateinit var mLocalizationManager: LocalizationManager
    lateinit var mSharedPreference: SharedPreferences
    lateinit var mGson: Gson
    /**
     * SupervisorJob keeps one failed launch from cancelling this scope for later launches; work
     * here is not tied to the receiver's lifetime.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as DaggerComponentProvider).component().inject(this)
        AppLog.logger.debug(TAG, "onReceive() action = ${intent.action}")
        val action = intent?.action
        if (action != null) {
            // compareTo equal to 0 means the action string is exactly ACTION_LOCALE_CHANGED.
            if (action.compareTo(Intent.ACTION_LOCALE_CHANGED) == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    scope.launch {
                        // A null config from the stored preferences skips all work; a config
                        // without notifications or channels also does nothing.
                        PreferenceHelper.getMobileConfig(mSharedPreference, mGson)?.let {
                            // Has to run before the lookups below so they use the newly selected
                            // locale.
                            mLocalizationManager.initialize()
                            it.notifications?.channels?.forEach { mobileConfigChannel ->
                                val localizedValue: String =
                                    mLocalizationManager.getLocalizedString(
                                        mobileConfigChannel.token,
                                        mobileConfigChannel.name
                                    )
                                ADPNotificationCoordinator.updateChannelIfExists(
                                    context,
                                    mobileConfigChannel.id,
                                    localizedValue
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "LocaleChangedReceiver"
    }
}
