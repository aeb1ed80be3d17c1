// Stand-in for the card issuer's push-provisioning SDK (Visa push provisioning, not served), with
// the members PushProvisioningPlugin calls. It answers through the listener as the SDK does:
// initialize needs a configured VisaInAppCore, the wallets need an encrypted card payload, and a
// card is provisioned only after one was chosen with getSupportedWallets. A test scenario makes
// the matching step fail.
package com.pelvinex.mobileEnablement.pushProvisioning

import android.content.Context
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppCore

enum class VPTestScenario { None, InitializationFailure, SupportedWalletFailure, CardProvisioningFailure }

enum class VPSupportedWalletCode { GooglePayPushProvision }

class VPSupportedWalletRequest(val encryptedPayload: String)

class VPCardProvisioningRequest(val walletCode: VPSupportedWalletCode, val walletName: String)

class VPInitResponse(val environment: String, val clientAppId: String)

class VPSupportedWalletResponse(val wallets: List<VPSupportedWalletCode>)

class VPCardProvisioningResponse(val walletCode: VPSupportedWalletCode, val walletName: String, val status: String)

class VPError(val code: String, val description: String)

interface VisaPushProvisioningListener {
    fun initializationSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPInitResponse)
    fun initializationFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError)
    fun supportedWalletSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPSupportedWalletResponse)
    fun supportedWalletFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError)
    fun cardProvisioningSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPCardProvisioningResponse)
    fun cardProvisioningFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError)
}

interface VisaPushProvisioningInterface {
    fun initialize()
    fun getSupportedWallets(request: VPSupportedWalletRequest)
    fun startCardProvisioning(context: Context, request: VPCardProvisioningRequest)
}

object VisaPushProvisioningInterfaceFactory {
    /** Null until VisaInAppCore is configured. */
    fun createPushProvisioningInterface(
        listener: VisaPushProvisioningListener,
        scenario: VPTestScenario
    ): VisaPushProvisioningInterface? {
        if (VisaInAppCore.config == null) return null
        return StandInPushProvisioning(listener, scenario)
    }
}

private class StandInPushProvisioning(
    private val listener: VisaPushProvisioningListener,
    private val scenario: VPTestScenario
) : VisaPushProvisioningInterface {
    private var initialized = false
    private var cardPayload: String? = null

    override fun initialize() {
        val config = VisaInAppCore.config
        if (config == null || scenario == VPTestScenario.InitializationFailure) {
            listener.initializationFailure(this, VPError("INIT_FAILED", "The SDK could not be initialized."))
            return
        }
        initialized = true
        listener.initializationSuccess(this, VPInitResponse(config.environment.name, config.clientAppId))
    }

    override fun getSupportedWallets(request: VPSupportedWalletRequest) {
        when {
            !initialized -> listener.supportedWalletFailure(this, VPError("NOT_INITIALIZED", "initialize first."))
            request.encryptedPayload.isEmpty() || scenario == VPTestScenario.SupportedWalletFailure ->
                listener.supportedWalletFailure(this, VPError("INVALID_PAYLOAD", "The card payload was not accepted."))
            else -> {
                cardPayload = request.encryptedPayload
                listener.supportedWalletSuccess(this, VPSupportedWalletResponse(listOf(VPSupportedWalletCode.GooglePayPushProvision)))
            }
        }
    }

    override fun startCardProvisioning(context: Context, request: VPCardProvisioningRequest) {
        when {
            cardPayload == null -> listener.cardProvisioningFailure(this, VPError("NO_CARD", "No card was chosen with getSupportedWallets."))
            scenario == VPTestScenario.CardProvisioningFailure ->
                listener.cardProvisioningFailure(this, VPError("PROVISIONING_FAILED", "The wallet declined the card."))
            else -> listener.cardProvisioningSuccess(this, VPCardProvisioningResponse(request.walletCode, request.walletName, "PROVISIONED"))
        }
    }
}
