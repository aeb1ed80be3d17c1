/*
 * Reads and writes One Login flags in split shared preferences and combines them with remote
 * settings and OLP configs from the session manager. updateFromServerSession writes the enabled
 * and demigration flags that isOneLoginEnabled and isDemigrationForced read, so those checks
 * reflect the server only after it has run. getOneLoginUrl takes the client URL from the configs
 * and falls back to constants.
 */
package com.galratra.android.auth.model

import android.webkit.URLUtil
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.remoteconfig.AndroidOLPConfig

class OneLoginHelper(private val mSharedPreferencesManager: SplitSharedPreferences, private val mSessionManager: SessionManager) {

    /**
     * True when the enabled flag is set and either the test-environment flag is set or settings
     * exist with disableOLP false. Missing settings count as disabled: enabled=true, test=false,
     * settings=null gives false.
     */
    fun isOneLoginEnabled() = mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_ENABLED, false) && mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_TEST_ENVIRONMENT, false) ||
            (mSharedPreferencesManager.getBoolean(
                    DEBUG_ONE_LOGIN_ENABLED,
                    false
            ) && !(mSessionManager.settings?.disableOLP ?: true))

    /**
     * Missing settings default the other way here. Null settings never force demigration, so the
     * result is true only from the demigration flag, or from a present disableOLP=true while the
     * enabled flag is set.
     */
    fun isDemigrationForced() = mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_DEMIGRATION, false) ||
            ((mSessionManager.settings?.disableOLP ?: false) && mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_ENABLED, false))

    fun updateFromServerSession(serverSession: ServerSession) {
        // Nothing changes unless rdbxRulesSuccessful is exactly true and useSharedLogin is
        // non-null.
        serverSession.rdbxRulesSuccessful?.takeIf { it }?.let {
            serverSession.useSharedLogin?.let {result ->
                if (!result && mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_ENABLED, false))
                    mSharedPreferencesManager.putBoolean(DEBUG_ONE_LOGIN_DEMIGRATION, true)

                mSharedPreferencesManager.edit().putBoolean(DEBUG_ONE_LOGIN_ENABLED, result).apply()
            }
        }
    }

    // Only the first config matching the environment is considered
    private fun findClientUrl(env: String, configs: List<AndroidOLPConfig>?): String {
        var clientUrl: String = ""
        configs?.forEach { config ->
            if (env == config.environment) {
                // A matching config without a clientUrl href stops the search and yields an empty
                // string, so later configs for the same environment are not tried.
                clientUrl = config.clientUrl?.href ?: return clientUrl
                return clientUrl
            }
        }

        return clientUrl
    }

    fun getOneLoginUrl(): String {
        val forceTestEnvironment = mSharedPreferencesManager.getBoolean(DEBUG_ONE_LOGIN_TEST_ENVIRONMENT, false)
        val configs = mSessionManager.olpConfigs
        val url = findClientUrl("PROD", configs)
        // The configured PROD URL is used only if it is non-empty and URLUtil accepts it;
        // otherwise a constant URL is returned.
        return if (url.isNotEmpty() && URLUtil.isValidUrl(url)) url
        else if (forceTestEnvironment && "PROD".contains("DIT")) "https://m.online-dit.vendor.example/oauth/client/v3/MobileApp"
        else if (forceTestEnvironment && "PROD".contains("FIT")) "https://m.online-fit.vendor.example/oauth/client/v3/MobileApp"
        else "https://m.online.vendor.example/oauth/client/v3/MobileApp"
    }

    fun isMigrationShown() = mSharedPreferencesManager.getBoolean(ONE_LOGIN_MIGRATION_SHOWN, false)

    fun setMigrationShown(isShown: Boolean) {
        mSharedPreferencesManager.edit().putBoolean(ONE_LOGIN_MIGRATION_SHOWN, isShown).apply()
    }

    companion object {
        private const val DEBUG_ONE_LOGIN_ENABLED = "debug_one_login_enabled"
        private const val DEBUG_ONE_LOGIN_TEST_ENVIRONMENT = "debug_one_login_test_environment"
        private const val DEBUG_ONE_LOGIN_DEMIGRATION = "debug_one_login_demigration"
        private const val ONE_LOGIN_MIGRATION_SHOWN = "one_login_migration_shown"
    }
}
