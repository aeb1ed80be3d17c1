/*
 * Builds SMSPlugin objects. get() resolves the single AnalyticsManager provider on each call and
 * passes it to newInstance.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SMSPluginFactory implements Factory<SMSPlugin> {
    private final Provider<AnalyticsManager> analyticsTracker;

    public SMSPluginFactory(Provider<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static SMSPluginFactory create(Provider<AnalyticsManager> analyticsTracker) {
        return new SMSPluginFactory(analyticsTracker);
    }

    public static SMSPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new SMSPlugin(analyticsTracker);
    }

    @Override
    public SMSPlugin get() {
        // Each call returns a new SMSPlugin built from a freshly resolved AnalyticsManager.
        return newInstance(analyticsTracker.get());
    }
}
