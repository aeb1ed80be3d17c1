/*
 * Handles the system broadcast sent after this app is replaced by a newer build, and runs one-time
 * upgrade work. onReceive reads the previously stored version values before overwriting them, and
 * reports the from and to versions to analytics. It then removes a notification channel, renames
 * legacy cache folders and hands heavier cleanup to a background thread. That thread may post a
 * local "AppUpgradeEvent" broadcast asking the app to restart. Dagger injection must run before
 * any injected field is touched.
 */
package com.galratra.android.broadcastreceivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.CookieManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.DaggerComponentProvider
import app.security.prefs.SecureStorageMigration
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.clearWebViewData
import app.util2.deleteFilesRecursively
import app.util2.formatVersion
import app.util2.getAppVersion
import app.util2.hasPatchVersion
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.rating.RatingSolicitationManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BroadcastReceiver that triggers a one-time clean up when the app is upgraded.
 */
class AppUpgradedReceiver : BroadcastReceiver() {

    /**
     * Set by the Dagger injection at the start of onReceive, not by the constructor; reading any
     * of these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var maffManager: MaffManager
    lateinit var mAnalyticsManager: AnalyticsManager
    lateinit var mSharedPreferenceManager: SplitSharedPreferences

    private val logTag = "AppUpgradedReceiver"

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        (context.applicationContext as DaggerComponentProvider).component().inject(this)

        var performRestart = false
        AppLog.logger.debug(logTag, "onReceive() of AppUpgradedReceiver")

        // Runs for every broadcast this receiver gets, before the action filter, so cookies are
        // cleared even when the action is not ACTION_MY_PACKAGE_REPLACED.
        CookieManager.getInstance().removeAllCookies(null)

        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        // A fresh scope not tied to the receiver, so this runs at the same time as the rest of
        // onReceive and may finish after it returns; its order relative to copyLocalesAssets in
        // the cleanup thread is not fixed.
        CoroutineScope(Dispatchers.Default).launch {
            maffManager.cleanSharedCordovaFolder()
            maffManager.copyLocalesAssets()
        }

        // Read before the overwrite further down, so this is the pre-upgrade code; with nothing
        // stored it is 0, which sends a first run through both cleanup blocks in
        // performUpgradeCleanup.
        val currentAppVersion = mSharedPreferenceManager.getInt("app_version_code", 0)
        AppLog.logger.debug(logTag, "onReceive, currentAppVersion: $currentAppVersion")

        // Migrate the preferences once if not yet done
        if (!mSharedPreferenceManager.contains("using_sp_manager")) {
            SecureStorageMigration.migrate(context, mSharedPreferenceManager)
        }

        // Built from the stored string and code, which still hold the previous build's values
        // here; with no values stored it falls back to "23.40.0" and 4599.
        val currentVer = formatVersion(
            mSharedPreferenceManager.getString("app_version_string", "23.40.0") ?: "",
            mSharedPreferenceManager.getInt("app_version_code", 4599)
        )
        AppLog.logger.debug(
            logTag,
            "onReceive, sending 'UpdatedInstallationFrom' analytics event, " +
                "from version: $currentVer"
        )
        mAnalyticsManager.trackAppUpdatedFrom(currentVer)

        val newVer = getAppVersion()
        AppLog.logger.debug(
            logTag,
            "onReceive, sending 'UpdatedInstallationTo' analytics event, " +
                "new version: $newVer"
        )
        mAnalyticsManager.trackAppUpdatedTo(newVer)

        // Must follow the reads above; moving it earlier would make the "from" values equal the
        // new ones.
        mSharedPreferenceManager.putInt("app_version_code", 4599)
        mSharedPreferenceManager.putString("app_version_string", "23.40.0")

        // Skip rating logic for patch versions
        if (!hasPatchVersion("23.40.0")) {
            // Receives the pre-upgrade code so it can compare it against the new build.
            RatingSolicitationManager.migrate(
                mSharedPreferenceManager,
                currentAppVersion
            )
        }

        // Example: a stored code of 2400 gives "from: 2400 to 4599".
        val data = String.format(
            "from: %d to %d",
            currentAppVersion,
            4599
        )
        AppLog.logger.debug(
            logTag,
            "onReceive, sending 'UpdatedInstallation' analytics event with data: $data"
        )
        mAnalyticsManager.trackInstallationUpdated(data)

        // Delete the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel("AdpNotificationChannel")
        }

        // Rename the old cache directories
        val cachedirs = context.cacheDir
        // Each legacy folder is renamed only if it exists; renameTo signals failure through its
        // ignored Boolean result, so only SecurityException can reach the catch.
        try {
            var dir = File(cachedirs, "DataCache")
            if (dir.exists()) {
                dir.renameTo(File(cachedirs, "data_cache"))
            }

            dir = File(cachedirs, "DataCacheA")
            if (dir.exists()) {
                dir.renameTo(File(cachedirs, "data_cache_a"))
            }

            dir = File(cachedirs, "DataCacheS")
            if (dir.exists()) {
                dir.renameTo(File(cachedirs, "data_cache_s"))
            }

            dir = File(cachedirs, "DataCacheSA")
            if (dir.exists()) {
                dir.renameTo(File(cachedirs, "data_cache_sa"))
            }

            dir = File(cachedirs, "uploadDocs")
            if (dir.exists()) {
                dir.renameTo(File(cachedirs, "upload_docs"))
            }
        } catch (e: SecurityException) {
            AppLog.logger.logCrash("Exception attempting to rename the old cache directories. ", e)
        }

        // Perform the actual upgrade cleanup
        val thread = Thread {
            performUpgradeCleanup(currentAppVersion, context, this@AppUpgradedReceiver, performRestart)
        }
        thread.start()
    }

    companion object {
        /**
         * Runs the upgrade steps that depend on the previous version code. For a code of 2439 or
         * below, it wipes WebView data and cached mini-apps, reinstalls locale assets and deletes
         * the whole cache directory. After that it announces a restart through
         * LocalBroadcastManager when the first step succeeded.
         */
        private fun performUpgradeCleanup(
            currentAppVersion: Int,
            context: Context,
            receiver: AppUpgradedReceiver,
            performRestart: Boolean
        ) {
            // Kotlin parameters are read-only, so a local copy is needed to change the flag.
            var performRestart = performRestart

            // Clean up caches left by very old versions
            if (currentAppVersion <= 2439) {
                // Delete the app_webview data
                try {
                    clearWebViewData(context)

                    AppLog.logger.debug(receiver.logTag, "Clearing all cached Maffs")
                    receiver.maffManager.deleteAllCachedMiniApps()
                    receiver.maffManager.copyLocalesAssets()

                    // Trigger the app to restart
                    performRestart = true
                } catch (e: IOException) {
                    AppLog.logger.logCrash("Exception trying to delete app_webview dir: ", e)
                } catch (e: NullPointerException) {
                    AppLog.logger.logCrash("Exception trying to delete app_webview dir: ", e)
                } catch (e: SecurityException) {
                    AppLog.logger.logCrash("Exception trying to delete app_webview dir: ", e)
                }
            }

            // A separate try, so the cache directory is still deleted when the WebView cleanup
            // above failed.
            if (currentAppVersion <= 2439) {
                // Delete the cache folder
                try {
                    deleteFilesRecursively(context.cacheDir)
                } catch (e: IOException) {
                    AppLog.logger.logCrash("Exception trying to delete app_webview dir: ", e)
                }
            }

            // Broadcast that the upgrade requires a restart
            if (performRestart) {
                AppLog.logger.debug(receiver.logTag, "App upgrade triggered restart")

                // Only receivers registered with LocalBroadcastManager in this process for
                // "AppUpgradeEvent" see this, with the extra action set to "AppUpgradeComplete".
                val intent = Intent("AppUpgradeEvent")
                intent.putExtra("action", "AppUpgradeComplete")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }
}
