/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Asks which wallets the card in the issuer's encrypted payload can be pushed to.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public class VPSupportedWalletRequest {
    private final String encryptedPayload;

    public VPSupportedWalletRequest(String encryptedPayload) {
        this.encryptedPayload = encryptedPayload;
    }

    public String getEncryptedPayload() { return encryptedPayload; }
}
