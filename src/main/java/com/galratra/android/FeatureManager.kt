/*
 * Decides whether Flutter login and its federated variant are on by combining a remote kill switch
 * from the cached MobileConfig with boolean flags in split shared preferences. The federated check
 * reads its own flag only after isFlutterLoginEnabled passes. setFlutterLoginEnabled writes only
 * the local flag, so the remote switch can still override it.
 */
package com.galratra.android

import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog

import com.galratra.android.remoteconfig.MobileConfig
import com.galratra.android.remoteconfig.RemoteConfigRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class FeatureManager(
    private val remoteConfigRepo: RemoteConfigRepository,
    private val sharedPreferencesManager: SplitSharedPreferences
) {
    /**
     * Loaded lazily on the first check and then kept; if the cache returns null, the load is
     * retried on every call.
     */
    private var mobileConfig: MobileConfig? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun isFederatedFlutterLoginEnabled(): Boolean {
        return if (isFlutterLoginEnabled()) {
            sharedPreferencesManager.getBoolean(
                "enable_federated_flutter_login",
                false
            )
        } else {
            false
        }
    }

    fun isFlutterLoginEnabled(): Boolean {
        if (mobileConfig == null) {
            mobileConfig = remoteConfigRepo.getCachedMobileConfig()
        }
        AppLog.logger.debug(
            "FeatureManager",
            "mobileConfig block complete with disableFlutterLoginRemoteConfig value: ${mobileConfig?.androidSettings?.disableFlutterLogin}"
        )

        // A missing config or setting counts as not disabled, so the result then equals the stored
        // enable_flutter_login flag, which itself defaults to false.
        val disableFlutterLoginRemoteConfig: Boolean =
            mobileConfig?.androidSettings?.disableFlutterLogin ?: false
        return !disableFlutterLoginRemoteConfig && sharedPreferencesManager.getBoolean("enable_flutter_login", false)
    }

    fun setFlutterLoginEnabled(enabled: Boolean) {
        if (BuildConfig.LOG_DEBUG)
            AppLog.logger.debug("FeatureManager", "Setting userFlutterLogin to: $enabled")
        sharedPreferencesManager.putBoolean("enable_flutter_login", enabled)
    }

    companion object
}
