/*
 * Dagger factory for QuickClockAnalytics. The constructor and create() only store the
 * AnalyticsManager provider. On each get(), the provider is asked for a manager, which is passed
 * to newInstance to build a new QuickClockAnalytics.
 */
package app.analytics;

import com.galratra.android.analytics.AnalyticsManager;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<QuickClockAnalytics> {
    private final javax.inject.Provider<AnalyticsManager> analyticsProvider;

    public AnalyticsTrackerFactory(javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsTrackerFactory create(javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        return new AnalyticsTrackerFactory(analyticsProvider);
    }

    public static QuickClockAnalytics newInstance(AnalyticsManager analytics) {
        return new QuickClockAnalytics(analytics);
    }

    @Override
    public QuickClockAnalytics get() {
        // The manager is resolved here rather than in the constructor, so the provider is used
        // only when an instance is requested.
        return newInstance(this.analyticsProvider.get());
    }
}
