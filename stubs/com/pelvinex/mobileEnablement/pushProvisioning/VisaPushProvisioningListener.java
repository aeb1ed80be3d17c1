/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Told how each step of push provisioning ended.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public interface VisaPushProvisioningListener {
    void initializationSuccess(VisaPushProvisioningInterface pushProvisioningInterface, VPInitResponse response);

    void initializationFailure(VisaPushProvisioningInterface pushProvisioningInterface, VPError error);

    void supportedWalletSuccess(VisaPushProvisioningInterface pushProvisioningInterface, VPSupportedWalletResponse response);

    void supportedWalletFailure(VisaPushProvisioningInterface pushProvisioningInterface, VPError error);

    void cardProvisioningSuccess(VisaPushProvisioningInterface pushProvisioningInterface, VPCardProvisioningResponse response);

    void cardProvisioningFailure(VisaPushProvisioningInterface pushProvisioningInterface, VPError error);
}
