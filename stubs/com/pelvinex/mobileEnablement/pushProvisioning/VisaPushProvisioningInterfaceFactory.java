/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Creates the push provisioning interface once VisaInAppCore is configured (null before). Here
 * the steps run locally: the session and token references are new random ids, the issuer's
 * payload must be Base64 text, and only Google Pay is supported; the test scenario makes its step
 * fail.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

import android.content.Context;
import android.util.Base64;

import com.pelvinex.mobileEnablement.inAppCore.VisaInAppConfig;
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppCore;

import java.util.Collections;
import java.util.UUID;

public final class VisaPushProvisioningInterfaceFactory {
    private VisaPushProvisioningInterfaceFactory() {
    }

    public static VisaPushProvisioningInterface createPushProvisioningInterface(
            final VisaPushProvisioningListener listener, final VPTestScenario scenario) {
        final VisaInAppConfig config = VisaInAppCore.getConfig();
        if (config == null) {
            return null;
        }
        // Every step calls the listener on the caller's thread before it returns, passing this
        // same instance, whereas the SDK itself answers only after its service replies.
        return new VisaPushProvisioningInterface() {
            private boolean initialized;
            private boolean walletsChecked;

            @Override
            public void initialize() {
                if (scenario == VPTestScenario.InitializationFailure) {
                    listener.initializationFailure(this, new VPError("INIT_FAILED", "Initialization failed"));
                    return;
                }
                initialized = true;
                listener.initializationSuccess(this,
                        new VPInitResponse(config.environment.name(), UUID.randomUUID().toString()));
            }

            @Override
            public void getSupportedWallets(VPSupportedWalletRequest request) {
                if (!initialized) {
                    listener.supportedWalletFailure(this, new VPError("NOT_INITIALIZED", "Initialize first"));
                    return;
                }
                if (scenario == VPTestScenario.SupportedWalletFailure || !isBase64(request.getEncryptedPayload())) {
                    listener.supportedWalletFailure(this, new VPError("INVALID_PAYLOAD", "The encrypted payload was not accepted"));
                    return;
                }
                walletsChecked = true;
                listener.supportedWalletSuccess(this,
                        new VPSupportedWalletResponse(Collections.singletonList(VPSupportedWalletCode.GooglePayPushProvision)));
            }

            @Override
            public void startCardProvisioning(Context context, VPCardProvisioningRequest request) {
                if (!walletsChecked) {
                    listener.cardProvisioningFailure(this, new VPError("NO_CARD", "Get the supported wallets first"));
                    return;
                }
                if (scenario == VPTestScenario.CardProvisioningFailure
                        || request.getWalletCode() != VPSupportedWalletCode.GooglePayPushProvision) {
                    listener.cardProvisioningFailure(this, new VPError("PROVISIONING_FAILED", "The card could not be added to the wallet"));
                    return;
                }
                listener.cardProvisioningSuccess(this, new VPCardProvisioningResponse(
                        request.getWalletCode(), request.getWalletName(), UUID.randomUUID().toString()));
            }
        };
    }

    private static boolean isBase64(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            // Only the payload's Base64 form is checked here and it is never decrypted, so any
            // non-empty Base64 text is accepted, where the SDK itself checks the card the payload
            // carries.
            Base64.decode(text, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
