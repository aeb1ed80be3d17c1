/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The push provisioning steps: initialize, ask the supported wallets for a card, push the card
 * to a wallet. Each answers through the listener.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

import android.content.Context;

public interface VisaPushProvisioningInterface {
    void initialize();

    void getSupportedWallets(VPSupportedWalletRequest request);

    void startCardProvisioning(Context context, VPCardProvisioningRequest request);
}
