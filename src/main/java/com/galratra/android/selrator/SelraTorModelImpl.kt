package com.galratra.android.selrator

import android.app.Activity
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import app.session.SessionManager
import localization.LocalizationManager

/**
 * [SelraTorDataSource] implementation injects or needed for user verification and clearing the offline punches.
 */
class SelraTorModelImpl(
    private val mActivity: Activity,
    private val mNetworkManager: ADPNetworkManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mSessionManager: SessionManager,
    private val mLocalizationManager: LocalizationManager,
    private val mPunchManager: PunchManager,
    private val mNetworkConnectivityManager: NetworkConnectivityManager
) : SelraTorDataSource {

    companion object {
        private const val TAG = "SelraTorModelImpl"
    }

    /**
     * Returns true only when the device is connected and the login call returns a non-null result.
     * Credentials can never be verified while offline.
     */
    override suspend fun isPunchAllowedForUser(userId: String, password: String): Boolean {
        // The retrieved userId and password are verified against the network
        // if the device is connected to network.
        return if (mNetworkConnectivityManager.getConnectionInfo(mActivity).isConnected()) {
            val rootJson = mNetworkManager.loginUser(mSessionManager.getApiServerUrl().orEmpty(), userId, password)
            rootJson != null // If result is not null credentials are valid
        } else {
            // Device is offline
            false
        }
    }

    override suspend fun clearOfflinePunches() {
        // Clearing the offline punches is done entirely through the session manager's session
        // state clear.
        mSessionManager.logout(mNetworkManager, false)
    }
}
