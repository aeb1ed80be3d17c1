/*
 * Builds PaycardPlugin objects. get() resolves the single AnalyticsManager provider and passes it
 * to newInstance.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaycardPluginFactory implements Factory<PaycardPlugin> {
    private final Provider<AnalyticsManager> analyticsTracker;

    public PaycardPluginFactory(Provider<AnalyticsManager> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static PaycardPluginFactory create(Provider<AnalyticsManager> analyticsTracker) {
        return new PaycardPluginFactory(analyticsTracker);
    }

    public static PaycardPlugin newInstance(AnalyticsManager analyticsTracker) {
        return new PaycardPlugin(analyticsTracker);
    }

    @Override
    public PaycardPlugin get() {
        // Returns a new PaycardPlugin on every call.
        return newInstance(analyticsTracker.get());
    }
}
