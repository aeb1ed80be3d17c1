/*
 * Builds QrPlugin objects. get() resolves the single AnalyticsManager provider on each call and
 * passes it to newInstance.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrPluginFactory implements Factory<QrPlugin> {
    private final Provider<AnalyticsManager> analyticsTracker;

    public QrPluginFactory(Provider<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static QrPluginFactory create(Provider<AnalyticsManager> analyticsTracker) {
        return new QrPluginFactory(analyticsTracker);
    }

    public static QrPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new QrPlugin(analyticsTracker);
    }

    @Override
    public QrPlugin get() {
        // Resolves the provider again and returns a new QrPlugin on every call.
        return newInstance(analyticsTracker.get());
    }
}
