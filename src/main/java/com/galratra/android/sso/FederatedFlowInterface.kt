package com.galratra.android.sso

import com.galratra.android.models.journey.ServerSession

/**
 * Callbacks of the federated (SSO) login flow, told by ADPNativeSSOManager how a federated
 * sign-in ends. SelraTorModule hands its implementer to ADPNativeSSOManager.
 */
interface FederatedFlowInterface {
    fun onSessionCreated(serverSession: ServerSession)

    fun onFederationFailed()

    fun onSessionRefreshed(serverSession: ServerSession, refreshBlob: String)

    fun onFederationTimeout()

    fun onFederationCancelled()

    fun onFingerprintStateChanged()

    fun onFingerprintCompleted()

    fun showLoading(show: Boolean)
}
