/*
 * Stand-in for the Visa In-App / Push Provisioning SDK (not served). 
 * Holds the configuration the push provisioning interface is created with.
 */
package com.pelvinex.mobileEnablement.inAppCore;

import android.content.Context;

public final class VisaInAppCore {
    private static volatile VisaInAppConfig config;
    private static volatile boolean foreground;

    private VisaInAppCore() {
    }

    public static void configure(Context context, VisaInAppConfig config) {
        if (config == null || config.clientAppId == null || config.clientAppId.isEmpty()) {
            throw new IllegalArgumentException("A client app id is required");
        }
        VisaInAppCore.config = config;
    }

    public static VisaInAppConfig getConfig() {
        return config;
    }

    static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
