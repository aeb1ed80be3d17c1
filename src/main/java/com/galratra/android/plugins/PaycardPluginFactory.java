package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds a PaycardPlugin whose only dependency is the analytics manager.
 */
public final class PaycardPluginFactory implements b_2<PaycardPlugin> {
    private final a_2<AnalyticsManager> analyticsTracker;

    public PaycardPluginFactory(a_2<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static PaycardPluginFactory create(a_2<AnalyticsManager> analyticsTracker) {
        return new PaycardPluginFactory(analyticsTracker);
    }

    public static PaycardPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new PaycardPlugin(analyticsTracker);
    }

    /**
     * Each call fetches the analytics manager again and returns a new PaycardPlugin.
     */
    @Override
    public PaycardPlugin get() {
        return newInstance(analyticsTracker.get());
    }
}
