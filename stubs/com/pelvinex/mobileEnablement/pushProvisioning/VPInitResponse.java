/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The answer to initialize(): the environment and the session the SDK opened.
 */
package com.pelvinex.mobileEnablement.pushProvisioning;

public class VPInitResponse {
    private final String environment;
    private final String sessionId;

    public VPInitResponse(String environment, String sessionId) {
        this.environment = environment;
        this.sessionId = sessionId;
    }

    public String getEnvironment() { return environment; }

    public String getSessionId() { return sessionId; }
}
