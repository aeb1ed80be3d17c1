/*
 * Loads a MobileConfig from Firebase Remote Config, choosing between a forced network fetch and a
 * plain activate based on a persisted urgent-update flag. fetchMobileConfig reads the flag. When
 * it is true or absent, the repository fetches immediately, clears the flag and activates through
 * ActivateCompleteListener. When it is false, or the fetch fails, it activates the values already
 * on the device and starts a fetchAndActivate whose values serve later calls. Every build parses
 * three JSON parameters with Gson and saves the combined config under rc_cached_values.
 * getCachedMobileConfig serves that saved JSON until an activation sets activated, then builds
 * from live values.
 */
package com.galratra.android.remoteconfig

import android.content.SharedPreferences
import com.galratra.android.BuildConfig
import com.galratra.android.notificationcenter.models.Notifications
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.util2.AppLog

class FirebaseRemoteConfigRepo(
    private val mRemoteConfig: FirebaseRemoteConfig,
    private val mGson: Gson,
    private val sharedPreferences: SharedPreferences
) : RemoteConfigRepository {

    companion object {
        fun getRcUpdateKey(): String {
            return "RC_UPDATE_wisely"
        }
    }

    /**
     * SupervisorJob keeps a failed background refresh from cancelling the scope, so later
     * getCachedMobileConfig calls can still launch refreshes.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Set true once any activate completes and never reset here; getCachedMobileConfig uses it to
     * choose live values over the persisted JSON.
     */
    internal var activated: Boolean = false

    /**
     * Suspends until activate completes, then resumes with a config built from whatever values are
     * active, regardless of whether activate succeeded.
     */
    private suspend fun activateValues(): MobileConfig {
        return suspendCoroutine { continuation ->
            if (BuildConfig.LOG_DEBUG) {
                AppLog.debug("FirebaseRemoteConfigRepo", "activateRemoteConfigValues() started")
            }

            mRemoteConfig.activate()
                .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                    override fun onComplete(task: Task<Boolean>) {
                        activated = true
                        if (BuildConfig.LOG_DEBUG) {
                            AppLog.debug("FirebaseRemoteConfigRepo", "activateRemoteConfigValues() onCompleteListener")
                        }

                        if (BuildConfig.LOG_DEBUG) {
                            AppLog.info("FirebaseRemoteConfigRepo", "Firebase Remote Config params updated from activate = ${if (task.isSuccessful) task.result else task.exception}")
                        }

                        // Started before resuming and not awaited, so this caller still gets the
                        // currently active values while newer ones are pulled for a later call.
                        triggerFetchForNextTime()

                        continuation.resume(buildMobileConfig(hasChanged = false))
                    }
                })
        }
    }

    private fun triggerFetchForNextTime() {
        if (BuildConfig.LOG_DEBUG) {
            AppLog.debug("FirebaseRemoteConfigRepo", "fetchValuesForNextTime()")
        }
        // fetchAndActivate both downloads and applies values, so anything it brings in becomes
        // visible to the next buildMobileConfig and getCachedMobileConfig.
        mRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { onFetchForNextTimeComplete(it) }
    }

    private fun onFetchForNextTimeComplete(task: Task<Boolean>) {
        if (BuildConfig.LOG_DEBUG) {
            AppLog.debug("FirebaseRemoteConfigRepo", "fetch() of new values for next time complete!")
        }
        // The returned config is discarded. The call runs for its side effect of rewriting
        // rc_cached_values, and it runs whether or not the task succeeded.
        buildMobileConfig(hasChanged = true)
    }

    private suspend fun fetchRemoteConfigNow(): MobileConfig {
        return suspendCoroutine { continuation ->
            if (BuildConfig.LOG_DEBUG) {
                AppLog.debug("FirebaseRemoteConfigRepo", "Entering fetchRemoteConfigNow()")
            }

            AppLog.debug("FirebaseRemoteConfigRepo", "Fetching remote config...")

            // A minimum fetch interval of zero forces a network request instead of reusing
            // recently fetched values.
            mRemoteConfig.fetch(0)
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(fetchTask: Task<Void>) {
                        if (fetchTask.isSuccessful) {
                            if (BuildConfig.LOG_DEBUG) {
                                AppLog.debug("FirebaseRemoteConfigRepo", "Firebase fetch: ${fetchTask.result}")
                            }

                            // Clearing the flag first means later fetchMobileConfig calls take the
                            // cheaper activate path.
                            sharedPreferences.edit().putBoolean("rc_urgent_update", false)
                                .apply()

                            // The continuation is handed to the listener, which resumes it. This
                            // callback must not resume it as well, because a continuation from
                            // suspendCoroutine may be resumed only once.
                            mRemoteConfig.activate()
                                .addOnCompleteListener(ActivateCompleteListener(this@FirebaseRemoteConfigRepo, continuation))
                        } else {
                            // There was a problem fetching the remote config and it failed!
                            if (BuildConfig.LOG_DEBUG) {
                                AppLog.error("FirebaseRemoteConfigRepo", "***** Fetch and Activate Failed!!! *****")
                            }

                            // fetchMobileConfig catches this IOException and falls back to
                            // activating local values.
                            continuation.resumeWithException(
                                IOException("Firebase Remote Config fetch failed!")
                            )
                        }
                    }
                })
        }
    }

    /**
     * Reads the three string parameters from the active values and combines them into one
     * MobileConfig.
     */
    internal fun buildMobileConfig(hasChanged: Boolean): MobileConfig {
        //Create the Mobile config from the activated remote config values
        val wiselyConfigJson =
            mRemoteConfig.getString("wisely_native_config_android")

        val notificationsJson =
            mRemoteConfig.getString("android_notifications")

        val olpConfigJson =
            mRemoteConfig.getString("android_olp_config")

        // Malformed JSON in any parameter surfaces as a Gson exception thrown out of this method,
        // and so out of whichever callback invoked it.
        val mobileSettings = mGson.fromJson(wiselyConfigJson, Settings::class.java)
        val notifications = mGson.fromJson(notificationsJson, Notifications::class.java)
        val olpConfig = mGson.fromJson(olpConfigJson, Array<AndroidOLPConfig>::class.java)
            .toList()

        if (BuildConfig.LOG_DEBUG) {
            AppLog.debug(
                "FirebaseRemoteConfigRepo",
                "initMobileConfigWithRemoteConfigVals() " +
                        "mobileSettings = $mobileSettings \n" +
                        "notifications settings = $notifications"
            )
        }

        val mobileConfig = MobileConfig(mobileSettings, notifications, olpConfig)

        //Save the current remote config values for later use
        val mobileConfigStr = mGson.toJson(mobileConfig)
        // apply() writes asynchronously, so saving the snapshot does not block the calling thread,
        // which for Task callbacks without an executor is the main thread.
        sharedPreferences.edit().putString("rc_cached_values", mobileConfigStr).apply()

        return mobileConfig
    }

    /**
     * Example: on first run the flag is missing, so getBoolean returns true and a fetch happens
     * now. A successful fetch clears the flag, so the next call only activates. A failed fetch
     * leaves the flag true, so the next call tries the network again.
     */
    override suspend fun fetchMobileConfig(): MobileConfig {
        //When the urgent update flag is true or doesn't exist, fetch the remote config now
        //When the flag is false,
        //activate the local remote config values, each of which has a default value
        val hasChanged = sharedPreferences.getBoolean("rc_urgent_update", true)
        if (BuildConfig.LOG_DEBUG) {
            AppLog.debug("FirebaseRemoteConfigRepo", "fetchMobileConfig() hasChanged = $hasChanged")
        }

        return if (!hasChanged) {
            activateValues()
        } else {
            try {
                fetchRemoteConfigNow()
            } catch (e: IOException) {
                AppLog.error("FirebaseRemoteConfigRepo", "Firebase remote config fetch failed. Returning default or cached values!")
                // The fallback still returns a config built from default or previously fetched
                // values, so the fetch failure never reaches the caller.
                activateValues()
            }
        }
    }

    override fun getCachedMobileConfig(): MobileConfig? {
        // The refresh runs on Dispatchers.Default and is not awaited. The value returned below
        // reflects state from before it finishes, so refreshed values appear only on a later call.
        coroutineScope.launch {
            fetchMobileConfig()
        }

        var mobileConfig: MobileConfig? = null

        // Example: on a cold start with a snapshot saved in an earlier session, that snapshot is
        // returned. If nothing was ever saved, the result is null.
        if (!activated) {
            AppLog.debug("FirebaseRemoteConfigRepo", "getCachedMobileConfig() using cached values")

            val mobileConfigStr = sharedPreferences.getString("rc_cached_values", null)
            if (mobileConfigStr != null) {
                mobileConfig = mGson.fromJson(mobileConfigStr, MobileConfig::class.java)
                AppLog.debug("FirebaseRemoteConfigRepo", "cache remote config, disableFlutterLogin: ${mobileConfig.androidSettings.disableFlutterLogin}")
            }
        } else {
            AppLog.debug("FirebaseRemoteConfigRepo", "getCachedMobileConfig() using activated values")
            // Building from live values here also rewrites rc_cached_values with the same config.
            mobileConfig = buildMobileConfig(hasChanged = false)
        }

        return mobileConfig
    }
}
