/*
 * Dagger factory that builds an ExportSharer from four providers: the Activity, the
 * ADPNetworkManager, the LocalizationManager and the AnalyticsManager. create() and the
 * constructor only store the providers. get() resolves all four and passes them to newInstance,
 * which calls the ExportSharer constructor. Nothing is cached, so each get() builds a new
 * ExportSharer.
 */
package app.share;

import android.app.Activity;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;

import localization.LocalizationManager;

public final class ActivityFactory implements dagger.internal.Factory<ExportSharer> {
    private final javax.inject.Provider<AnalyticsManager> analyticsProvider;
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<ADPNetworkManager> apiProvider;
    private final javax.inject.Provider<LocalizationManager> sessionProvider;

    /**
     * The parameters come in the order activity, api, session, analytics, which is not the order
     * the fields are declared in. Callers of the constructor or create() must follow the parameter
     * order, because all four are Provider types and a swap of two with the same type parameter
     * would still compile.
     */
    public ActivityFactory(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<ADPNetworkManager> apiProvider, javax.inject.Provider<LocalizationManager> sessionProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        this.activityProvider = activityProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ActivityFactory create(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<ADPNetworkManager> apiProvider, javax.inject.Provider<LocalizationManager> sessionProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
        return new ActivityFactory(activityProvider, apiProvider, sessionProvider, analyticsProvider);
    }

    public static ExportSharer newInstance(Activity activity, ADPNetworkManager api, LocalizationManager session, AnalyticsManager analytics) {
        return new ExportSharer(activity, api, session, analytics);
    }

    @Override
    public ExportSharer get() {
        // The providers are resolved in argument order: the Activity first and the analytics
        // manager last.
        return newInstance(this.activityProvider.get(), this.apiProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get());
    }
}
