package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds a QrPlugin whose only dependency is the analytics manager.
 */
public final class QrPluginFactory implements b_2<QrPlugin> {
    private final a_2<AnalyticsManager> analyticsTracker;

    public QrPluginFactory(a_2<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static QrPluginFactory create(a_2<AnalyticsManager> analyticsTracker) {
        return new QrPluginFactory(analyticsTracker);
    }

    public static QrPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new QrPlugin(analyticsTracker);
    }

    /**
     * Returns a new QrPlugin per call and resolves the analytics manager each time.
     */
    @Override
    public QrPlugin get() {
        return newInstance(analyticsTracker.get());
    }
}
