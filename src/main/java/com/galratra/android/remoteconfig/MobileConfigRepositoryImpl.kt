/*
 * Fetches the mobile configuration from the network, parses it with Gson and caches the raw JSON
 * body in SharedPreferences. fetchMobileConfig writes the cache only after a successful parse. On
 * timeout, execution, interruption or JSON syntax errors it logs and returns a default
 * MobileConfig instead of throwing. getCachedMobileConfig later rebuilds the last stored body from
 * the same key.
 */
package com.galratra.android.remoteconfig

import android.content.SharedPreferences
import com.galratra.android.EndpointConfig
import com.galratra.android.networking.ADPNetworkManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.util2.AppLog
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

class MobileConfigRepositoryImpl(
    private val mADPNetworkManager: ADPNetworkManager,
    private val mAppEndpoints: EndpointConfig,
    private val mGson: Gson,
    private val mSharedPreferences: SharedPreferences,
) : RemoteConfigRepository {

    companion object {
        /**
         * Both the write in fetchMobileConfig and the read in getCachedMobileConfig use this key,
         * so renaming it orphans values cached under the old name.
         */
        const val REMOTE_CONFIG_COFFEE_TREE_KEY = "rc_adp_cached_values"
        const val TAG = "AcmeMobileConfigRepo"
    }

    init {
        AppLog.d(TAG, "AcmeMobileConfigRepo initialized!")
    }
    override suspend fun fetchMobileConfig(): MobileConfig {
        AppLog.d(TAG, "getMobileConfig() called ... ")
        AppLog.d(TAG, "getMobileConfig()")

        return try {
            val httpResponse =
                mADPNetworkManager.fetchNativeConfig(
                    mAppEndpoints,
                )
            // The raw body is cached only after it parses, so an unparseable response leaves
            // the previous copy in place.
            val mobileConfig = mGson.fromJson(httpResponse.body, MobileConfig::class.java)
            mSharedPreferences
                .edit()
                .putString(
                    REMOTE_CONFIG_COFFEE_TREE_KEY,
                    httpResponse.body,
                )
                .apply()

            mobileConfig
        } catch (e: TimeoutException) {
            AppLog.logCrash(TAG, e)
            // Each failure returns a default config built from Settings() rather than the cached
            // copy, and the cache is not written.
            MobileConfig(Settings(), null, emptyList())
        } catch (e: ExecutionException) {
            AppLog.logCrash(TAG, e)
            MobileConfig(Settings(), null, emptyList())
        } catch (e: InterruptedException) {
            AppLog.logCrash(TAG, e)
            MobileConfig(Settings(), null, emptyList())
        } catch (e: JsonSyntaxException) {
            AppLog.logCrash(TAG, e)
            MobileConfig(Settings(), null, emptyList())
        }
    }

    override fun getCachedMobileConfig(): MobileConfig? {
        val savedValue = mSharedPreferences.getString(REMOTE_CONFIG_COFFEE_TREE_KEY, null)
        // When nothing has been stored, savedValue is null, and Gson returns null for a null
        // string, which the nullable return type allows.
        return mGson.fromJson<MobileConfig>(savedValue, MobileConfig::class.java)
    }
}
