/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The card pushed to a wallet: the wallet and the token reference it got.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public class VPCardProvisioningResponse {
    private final VPSupportedWalletCode walletCode;
    private final String walletName;
    private final String tokenReferenceId;

    public VPCardProvisioningResponse(VPSupportedWalletCode walletCode, String walletName, String tokenReferenceId) {
        this.walletCode = walletCode;
        this.walletName = walletName;
        this.tokenReferenceId = tokenReferenceId;
    }

    public VPSupportedWalletCode getWalletCode() { return walletCode; }

    public String getWalletName() { return walletName; }

    public String getTokenReferenceId() { return tokenReferenceId; }
}
