/*
 * Builds a JobsInjector for two background jobs. The builder takes an AppComponent, adds a
 * TokenAuthenticatorFactory and returns OfflineJobsInjectorImpl, whose inject methods write each
 * dependency into the job through the MembersInjector setters. A TokenAuth is assembled for each
 * MetaFetchJob injection from AppComponent objects plus a newly read user id, TokenAnalytics and
 * NetworkErrorTracker.
 */
package app.selrator.module;

import app.di.AppComponent;
import app.di.factories.UserIdProvider;
import app.di.factories.TokenAuthProvider;
import app.di.factories.TokenAuthenticatorFactory;
import com.galratra.android.networking.tokenauth.NetworkErrorTracker;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.jobs.MetaFetchJob;
import com.galratra.android.selrator.jobs.MetaFetchJob_MembersInjector;
import com.galratra.android.selrator.jobs.PunchSyncJob;
import com.galratra.android.selrator.jobs.PunchSyncJob_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Injects the offline punch background jobs. Unlike SelraTorComponent, it holds no provider
 * fields. Every member is fetched from AppComponent, or built anew, at each injection.
 */
public final class OfflineJobsComponent {
  public static OfflineJobsComponentBuilder builder() {
    return new OfflineJobsComponentBuilder();
  }

  private static final class OfflineJobsInjectorImpl implements JobsInjector {
    private final AppComponent appComponent;

    /**
     * Passed as the module argument to UserIdProvider and TokenAuthProvider.
     */
    private final TokenAuthenticatorFactory module;

    private final OfflineJobsInjectorImpl injector = this;

    /**
     * Each call wraps the AppComponent analytics tracker in a new NetworkErrorTracker.
     */
    private NetworkErrorTracker createNetworkErrorTracker() {
      return new NetworkErrorTracker(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Read on every call, so each TokenAuth uses the user id that the network and session stores
     * give at that moment.
     */
    private String createUserId() {
      return UserIdProvider.provideUserId(module, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private TokenAnalytics createTokenAnalytics() {
      return new TokenAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Every call builds a new TokenAuth together with a new user id read, TokenAnalytics and
     * NetworkErrorTracker. checkNotNullFromComponent throws if AppComponent returns null for any
     * input.
     */
    private TokenAuth createTokenAuth() {
      return TokenAuthProvider.provideTokenAuth(module, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getGson()), createUserId(), createTokenAnalytics(), createNetworkErrorTracker(), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAppVersion()), Preconditions.checkNotNullFromComponent(appComponent.getBackgroundErrors()));
    }

    /**
     * MetaFetchJob gets its own TokenAuth, and the TokenAnalytics injected below is a second
     * instance, separate from the one inside that TokenAuth.
     */
    private MetaFetchJob injectMetaFetchJobMembers(MetaFetchJob instance) {
      MetaFetchJob_MembersInjector.injectPunchManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      MetaFetchJob_MembersInjector.injectTokenAuth(instance, createTokenAuth());
      MetaFetchJob_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      MetaFetchJob_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
      MetaFetchJob_MembersInjector.injectTokenAnalytics(instance, createTokenAnalytics());
      return instance;
    }

    /**
     * PunchSyncJob receives no TokenAuth; apart from a new TokenAnalytics, every member is read
     * from AppComponent during this call.
     */
    private PunchSyncJob injectPunchSyncJobMembers(PunchSyncJob instance) {
      PunchSyncJob_MembersInjector.injectPunchManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      PunchSyncJob_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      PunchSyncJob_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
      PunchSyncJob_MembersInjector.injectLocalizationManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      PunchSyncJob_MembersInjector.injectTokenAnalytics(instance, createTokenAnalytics());
      PunchSyncJob_MembersInjector.injectNotificationCoordinator(instance, Preconditions.checkNotNullFromComponent(appComponent.getPushManager()));
      return instance;
    }

    /**
     * Stores the two inputs and creates nothing else; all objects are made at injection time.
     */
    private OfflineJobsInjectorImpl(TokenAuthenticatorFactory networkModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = networkModuleParam;


    }

    /**
     * injectPunchSyncJob fills a PunchSyncJob and injectMetaFetchJob a MetaFetchJob. Both fill the job's
     * fields in place.
     */
    @Override
    public void injectPunchSyncJob(PunchSyncJob job) {
      injectPunchSyncJobMembers(job);
    }

    @Override
    public void injectMetaFetchJob(MetaFetchJob job) {
      injectMetaFetchJobMembers(job);
    }
  }

  public static final class OfflineJobsComponentBuilder {
    private TokenAuthenticatorFactory networkModule;

    private AppComponent appComponent;

    private OfflineJobsComponentBuilder() {
    }

    public OfflineJobsComponentBuilder withAppComponent(AppComponent appComponent) {
      // Null is rejected here at once, while an AppComponent that was never supplied is only
      // caught at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    public JobsInjector build() {
      // No setter exists for networkModule, so the first build() on a builder creates one and
      // later build() calls on the same builder reuse it.
      if (networkModule == null) {
        this.networkModule = new TokenAuthenticatorFactory();
      }
      // Throws IllegalStateException when withAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a new injector, but all of them share this builder's AppComponent.
      return new OfflineJobsInjectorImpl(networkModule, appComponent);
    }
  }
}
