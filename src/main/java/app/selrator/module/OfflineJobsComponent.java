package app.selrator.module;

import app.di.AppComponent;
import app.di.factories.UserIdProvider;
import app.di.factories.TokenAuthProvider;
import app.di.factories.TokenAuthenticatorFactory;
import com.galratra.android.networking.tokenauth.NetworkErrorTracker;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.jobs.MetaFetchJob;
import com.galratra.android.selrator.jobs.SelraTorJobMembersInjector;
import com.galratra.android.selrator.jobs.PunchSyncJob;
import com.galratra.android.selrator.jobs.SyncJobMembersInjector;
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

    private final TokenAuthenticatorFactory module;

    private final OfflineJobsInjectorImpl injector = this;

    private NetworkErrorTracker createTokenAuthInterceptor() {
      return new NetworkErrorTracker(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Read on every call, so each TokenAuth uses the base url that the network and session stores
     * give at that moment.
     */
    private String createOfflineUrl() {
      return UserIdProvider.provideUserId(module, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
    }

    private TokenAnalytics createTokenRefresher() {
      return new TokenAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Each MetaFetchJob injection gets its own TokenAuth, refresher and interceptor.
     */
    private TokenAuth createAuthenticator() {
      return TokenAuthProvider.provideTokenAuth(module, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getGson()), createOfflineUrl(), createTokenRefresher(), createTokenAuthInterceptor(), Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()), Preconditions.checkNotNullFromComponent(appComponent.getAppVersion()), Preconditions.checkNotNullFromComponent(appComponent.getBackgroundErrors()));
    }

    private MetaFetchJob injectSyncJobMembers(MetaFetchJob instance) {
      SelraTorJobMembersInjector.injectSelraTorManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      SelraTorJobMembersInjector.injectTokenAuthService(instance, createAuthenticator());
      SelraTorJobMembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      SelraTorJobMembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
      // This TokenAnalytics is a separate instance from the one inside the TokenAuth injected
      // above.
      SelraTorJobMembersInjector.injectTokenAuthHandler(instance, createTokenRefresher());
      return instance;
    }

    private PunchSyncJob injectUploadJobMembers(PunchSyncJob instance) {
      SyncJobMembersInjector.injectSelraTorManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSelraTorStore()));
      SyncJobMembersInjector.injectSessionManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      SyncJobMembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
      SyncJobMembersInjector.injectSyncRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      SyncJobMembersInjector.injectTokenAuthHandler(instance, createTokenRefresher());
      SyncJobMembersInjector.injectPushManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getPushManager()));
      return instance;
    }

    /**
     * Stores the two dependencies only; nothing is resolved until a job is injected.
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
      injectUploadJobMembers(job);
    }

    @Override
    public void injectMetaFetchJob(MetaFetchJob job) {
      injectSyncJobMembers(job);
    }
  }

  public static final class OfflineJobsComponentBuilder {
    private TokenAuthenticatorFactory networkModule;

    private AppComponent appComponent;

    private OfflineJobsComponentBuilder() {
    }

    public OfflineJobsComponentBuilder withAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * networkModule has no setter, so a fresh TokenAuthenticatorFactory is always used. Only
     * appComponent is required.
     */
    public JobsInjector build() {
      if (networkModule == null) {
        this.networkModule = new TokenAuthenticatorFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OfflineJobsInjectorImpl(networkModule, appComponent);
    }
  }
}
