package app.analytics;

import com.galratra.android.analytics.AnalyticsManager;

public final class AnalyticsHelperFactory implements pi.b_2<OfflineTimeAnalytics> {
    private final vj.a_2<AnalyticsManager> analyticsProvider;

    public AnalyticsHelperFactory(vj.a_2<AnalyticsManager> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsHelperFactory create(vj.a_2<AnalyticsManager> analyticsProvider) {
        return new AnalyticsHelperFactory(analyticsProvider);
    }

    /**
     * Usable without a factory instance.
     */
    public static OfflineTimeAnalytics newInstance(AnalyticsManager analytics) {
        return new OfflineTimeAnalytics(analytics);
    }

    @Override
    public OfflineTimeAnalytics get() {
        // Builds a new OfflineTimeAnalytics on every call, from what analyticsProvider.get()
        // returns at that moment.
        return newInstance(this.analyticsProvider.get());
    }
}
