/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * The environment the SDK talks to.
 */
package com.pelvinex.mobileEnablement.inAppCore;

public enum VisaInAppEnvironment { Sandbox, Production }
