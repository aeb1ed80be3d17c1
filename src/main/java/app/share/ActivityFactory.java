package app.share;

import android.app.Activity;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.NetworkManager;

import localization.LocalizationManager;

public final class ActivityFactory implements pi.b_2<ExportSharer> {
    private final vj.a_2<AnalyticsManager> analyticsProvider;
    private final vj.a_2<Activity> activityProvider;
    private final vj.a_2<NetworkManager> apiProvider;
    private final vj.a_2<LocalizationManager> sessionProvider;

    /**
     * Argument order is activity, api, session, analytics here, in create and in newInstance;
     * field declaration order differs and has no effect.
     */
    public ActivityFactory(vj.a_2<Activity> activityProvider, vj.a_2<NetworkManager> apiProvider, vj.a_2<LocalizationManager> sessionProvider, vj.a_2<AnalyticsManager> analyticsProvider) {
        this.activityProvider = activityProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ActivityFactory create(vj.a_2<Activity> activityProvider, vj.a_2<NetworkManager> apiProvider, vj.a_2<LocalizationManager> sessionProvider, vj.a_2<AnalyticsManager> analyticsProvider) {
        return new ActivityFactory(activityProvider, apiProvider, sessionProvider, analyticsProvider);
    }

    public static ExportSharer newInstance(Activity activity, NetworkManager api, LocalizationManager session, AnalyticsManager analytics) {
        return new ExportSharer(activity, api, session, analytics);
    }

    @Override
    public ExportSharer get() {
        // Builds a new ExportSharer on every call, from what each field's get() returns at that
        // moment.
        return newInstance(this.activityProvider.get(), this.apiProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get());
    }
}
