/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The wallets a card can be pushed to.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public enum VPSupportedWalletCode { GooglePayPushProvision, SamsungPayPushProvision }
