package com.galratra.android.sso

import android.net.Uri
import com.galratra.android.networking.ADPNetworkManager
import java.util.UUID
import app.util2.AppLog
import app.session.SessionManager

class OutboundSsoManager(
    private val networkManager: ADPNetworkManager,
    private val sessionManager: SessionManager
) {

    companion object {
        private const val TAG = "ADPOutboundSSOManager"
    }

    /**
     * Builds the outbound SSO URL from the API server URL and the session's outbound SSO auth URI.
     */
    private fun buildOutboundUrl(): String = "${sessionManager.getApiServerUrl()}${sessionManager.getServerSession()?.outboundSSOAuthURI}"

    /**
     * Performs the outbound SSO call with the URL built from the session and a fresh random token.
     *
     * @param clientId Client ID
     * @param redirectUri Redirect URI
     * @param additionalParams Additional query parameters, appended when present
     * @return The network manager's result for the call
     */
    fun startOutboundSso(
        clientId: String,
        redirectUri: String,
        additionalParams: Map<String, String>?
    ): String? {
        if (sessionManager.getServerSession() == null) {
            AppLog.d(TAG, "No server session, outbound SSO not started")
            return null
        }
        // appendQueryParameter encodes each value, so raw strings can be passed in.
        val uriBuilder = Uri.parse(buildOutboundUrl())
            .buildUpon()
            .appendQueryParameter("clientId", clientId)
            .appendQueryParameter("redirect_uri", redirectUri)

        // These entries are appended after clientId and redirect_uri. A repeated key adds a second
        // parameter rather than replacing the first.
        additionalParams?.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }

        val outboundUrl = uriBuilder.build().toString()
        // A new random token is made on every call, so no two calls share one.
        val tokenHeader = UUID.randomUUID().toString()
        AppLog.d(TAG, "Calling doOutboundSSOCall with url = $outboundUrl")

        return networkManager.fetchSsoRedirectLocation(outboundUrl, tokenHeader)
    }
}
