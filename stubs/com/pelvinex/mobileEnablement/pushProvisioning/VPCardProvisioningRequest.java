/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Pushes the card to one wallet.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public class VPCardProvisioningRequest {
    private final VPSupportedWalletCode walletCode;
    private final String walletName;

    public VPCardProvisioningRequest(VPSupportedWalletCode walletCode, String walletName) {
        this.walletCode = walletCode;
        this.walletName = walletName;
    }

    public VPSupportedWalletCode getWalletCode() { return walletCode; }

    public String getWalletName() { return walletName; }
}
