/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The wallets the card can be pushed to.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

import java.util.List;

public class VPSupportedWalletResponse {
    private final List<VPSupportedWalletCode> wallets;

    public VPSupportedWalletResponse(List<VPSupportedWalletCode> wallets) {
        this.wallets = wallets;
    }

    public List<VPSupportedWalletCode> getWallets() { return wallets; }
}
