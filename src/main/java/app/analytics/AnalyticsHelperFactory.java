/*
 * Dagger factory for OfflineTimeAnalytics. The constructor and create() only store the
 * AnalyticsManager provider. On each get(), the provider is asked for a manager, which is passed
 * to newInstance to build a new OfflineTimeAnalytics.
 */
package app.analytics;

import com.galratra.android.analytics.AnalyticsManager;

public final class AnalyticsHelperFactory implements dagger.internal.Factory<OfflineTimeAnalytics> {
    private final javax.inject.Provider<AnalyticsManager> analyticsProvider;

    public AnalyticsHelperFactory(javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsHelperFactory create(javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        return new AnalyticsHelperFactory(analyticsProvider);
    }

    public static OfflineTimeAnalytics newInstance(AnalyticsManager analytics) {
        return new OfflineTimeAnalytics(analytics);
    }

    @Override
    public OfflineTimeAnalytics get() {
        // The manager is resolved here rather than in the constructor, so the provider is used
        // only when an instance is requested.
        return newInstance(this.analyticsProvider.get());
    }
}
