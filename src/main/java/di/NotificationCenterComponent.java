/*
 * Fills a NotificationCenterFragment's fields from objects in the app graph and the
 * notification-list providers. The Builder needs both inputs before build. inject builds the list
 * view-model factory from the notification repository and session manager, and the view model from
 * that factory. It also wraps the analytics manager in a tracker and the localization manager in
 * localizations, then writes the four results into the fragment. The component keeps only its two
 * inputs, so each inject call builds these objects again.
 */
package di;

import app.di.AppComponent;
import app.notification.analytics.NotificationAnalyticsTracker;
import app.notificationcenter.di.NotificationListProviders;
import app.session.SessionManager;
import com.galratra.android.notificationcenter.ui.NotificationCenterFragment;
import com.galratra.android.notificationcenter.ui.NotificationCenterFragmentMembersInjector;
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModel;
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModelFactory;
import com.galratra.android.notificationcenter.viewmodels.NotificationLocalizations;
import dagger.internal.Preconditions;

/**
 * The notification centre's graph: NotificationListProviders over the app's graph, filling
 * NotificationCenterFragment's fields.
 */
public final class NotificationCenterComponent {
  private final NotificationListProviders listProviders;

  private final AppComponent appComponent;

  private NotificationCenterComponent(NotificationListProviders listProviders,
      AppComponent appComponent) {
    this.listProviders = listProviders;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NotificationCenterFragment fragment) {
    // Fetched once and used twice: for the view-model factory and as the fragment's first injected
    // value.
    SessionManager sessionManager =
        Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore());
    // Each checkNotNull call throws as soon as a getter or provider returns null. All lookups run
    // before any field is written, so a failure leaves the fragment untouched.
    NotificationCenterListViewModelFactory factory =
        Preconditions.checkNotNullFromProvides(listProviders.provideNotificationListViewModelFactory(
            Preconditions.checkNotNullFromComponent(appComponent.getNotificationCenter()),
            sessionManager));
    NotificationCenterListViewModel viewModel =
        Preconditions.checkNotNullFromProvides(listProviders.provideNotificationListViewModel(factory));
    NotificationAnalyticsTracker tracker =
        Preconditions.checkNotNullFromProvides(listProviders.provideAnalyticsEvent(
            Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker())));
    NotificationLocalizations localizations =
        Preconditions.checkNotNullFromProvides(listProviders.provideNotificationFilterViewModel(
            Preconditions.checkNotNullFromComponent(appComponent.getLocalizationManager())));
    // The fragment is changed only here, after every lookup above has succeeded.
    NotificationCenterFragmentMembersInjector.injectImageLoader(fragment, sessionManager);
    NotificationCenterFragmentMembersInjector.injectNotificationViewModel(fragment, viewModel);
    NotificationCenterFragmentMembersInjector.injectDeviceInfo(fragment, tracker);
    NotificationCenterFragmentMembersInjector.injectViewModelFactory(fragment, localizations);
  }

  public static final class Builder {
    private NotificationListProviders listProviders;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder listProviders(NotificationListProviders listProviders) {
      // Rejects null right away, so a later build failure means this setter was never called.
      this.listProviders = Preconditions.checkNotNull(listProviders);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationCenterComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was skipped.
      Preconditions.checkBuilderRequirement(listProviders, NotificationListProviders.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationCenterComponent(listProviders, appComponent);
    }
  }
}
