/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * A scenario that makes one step of the SDK fail, for tests; None runs every step normally.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public enum VPTestScenario { None, InitializationFailure, SupportedWalletFailure, CardProvisioningFailure }
