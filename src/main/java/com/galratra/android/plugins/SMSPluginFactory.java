package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds an SMSPlugin whose only dependency is the analytics manager.
 */
public final class SMSPluginFactory implements b_2<SMSPlugin> {
    private final a_2<AnalyticsManager> analyticsTracker;

    public SMSPluginFactory(a_2<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static SMSPluginFactory create(a_2<AnalyticsManager> analyticsTracker) {
        return new SMSPluginFactory(analyticsTracker);
    }

    public static SMSPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new SMSPlugin(analyticsTracker);
    }

    /**
     * Each call resolves the analytics manager and returns a new SMSPlugin.
     */
    @Override
    public SMSPlugin get() {
        return newInstance(analyticsTracker.get());
    }
}
