/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The SDK's configuration: environment and client app id.
 */
package com.pelvinex.mobileEnablement.inAppCore;

public class VisaInAppConfig {
    public final VisaInAppEnvironment environment;
    public final String clientAppId;

    public VisaInAppConfig(VisaInAppEnvironment environment, String clientAppId) {
        this.environment = environment;
        this.clientAppId = clientAppId;
    }
}
