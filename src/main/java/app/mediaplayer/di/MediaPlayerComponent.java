/*
 * Wires the media player screen's dependencies. MediaPlayerComponentBuilder collects an
 * AppComponent and a MediaPlayerModule, and build() turns them into MediaPlayerComponentImpl. That
 * constructor runs initialize to create every provider before any injection can happen. The
 * providers read services from the AppComponent on each get() and feed PlaybackPresenterFactory
 * for a MediaModel and PlaybackStateFactory for the presenter. inject then fills a
 * MediaPlayerActivity with six base fields taken from AppComponent, a MediaModel and the
 * presenter.
 */
package app.mediaplayer.di;

import app.cache.UnencryptedCacheManager;
import app.di.AppComponent;
import app.mediaplayer.model.MediaModel;
import mediaplayer.MediaPlayerContract;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.mediaplayer.ui.MediaPlayerActivity;
import com.galratra.android.mediaplayer.ui.MediaPlayerActivityMembersInjector;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.ui.BaseActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import localization.LocalizationManager;

public final class MediaPlayerComponent {
  public static MediaPlayerComponentBuilder builder() {
    return new MediaPlayerComponentBuilder();
  }

  /**
   * The component's state. It can only be created through the builder, since its constructor is
   * private.
   */
  private static final class MediaPlayerComponentImpl implements MediaPlayerInjector {
    private final AppComponent appComponent;

    private final MediaPlayerModule mediaPlayerModule;

    private final MediaPlayerComponentImpl component = this;

    /**
     * These provider fields are assigned only in initialize. inject depends on presenterProvider
     * having been set there.
     */
    private Provider<UnencryptedCacheManager> cacheManagerProvider;

    private Provider<ADPNetworkManager> networkProvider;

    private Provider<AnalyticsManager> analyticsProvider;

    private Provider<MediaModel> mediaModelProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<MediaPlayerContract> presenterProvider;

    private MediaPlayerComponentImpl(MediaPlayerModule mediaPlayerModule,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.mediaPlayerModule = mediaPlayerModule;
      // Must run in the constructor: injectActivity reads presenterProvider, which stays null
      // until initialize sets it.
      initialize(mediaPlayerModule, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MediaPlayerModule mediaPlayerModule,
        final AppComponent appComponentParam) {
      this.cacheManagerProvider = new CacheManagerProvider(appComponentParam);
      this.networkProvider = new NetworkServiceProvider(appComponentParam);
      this.analyticsProvider = new AnalyticsProvider(appComponentParam);
      // Passes the providers, not their values, so appComponent is queried again each time a
      // MediaModel is built.
      this.mediaModelProvider = PlaybackPresenterFactory.create(mediaPlayerModule, cacheManagerProvider, networkProvider, analyticsProvider);
      this.localizationManagerProvider = new LocalizationManagerProvider(appComponentParam);
      // DoubleCheck builds MediaPlayerContract lazily, once per component. MediaModel stays unscoped.
      this.presenterProvider = DoubleCheck.provider(PlaybackStateFactory.create(mediaPlayerModule, mediaModelProvider, analyticsProvider, localizationManagerProvider));
    }

    @Override
    public void inject(MediaPlayerActivity mediaPlayerActivity) {
      injectActivity(mediaPlayerActivity);
    }

    @SuppressWarnings("unchecked")
    private MediaPlayerActivity injectActivity(MediaPlayerActivity instance) {
      // Each base field is fetched from AppComponent at injection time. checkNotNullFromComponent
      // throws if AppComponent returns null, so a missing service fails here rather than later
      // inside the activity.
      BaseActivityMembersInjector.setLocalizedStrings(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileStore()));
      BaseActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNullFromComponent(appComponent.getNetworkStore()));
      BaseActivityMembersInjector.setAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      BaseActivityMembersInjector.setNetworkClient(instance, Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()));
      BaseActivityMembersInjector.setUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()));
      BaseActivityMembersInjector.setAppSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppFeatures()));
      // This MediaModel comes from a separate module call, not from the one that fed
      // MediaPlayerContract. The two are the same object only if the module returns a shared one.
      MediaPlayerActivityMembersInjector.injectMediaModel(instance, mediaModel());
      MediaPlayerActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Calls the module through the static provideInstance with services fetched now, bypassing
     * mediaModelProvider. A null from the module throws in checkNotNullFromProvides.
     */
    private MediaModel mediaModel() {
      return PlaybackPresenterFactory.provideInstance(mediaPlayerModule, Preconditions.checkNotNullFromComponent(appComponent.getSessionStateStore()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Each of the four providers below keeps the AppComponent and calls one of its getters on
     * every get(), caching nothing. A null result throws.
     */
    private static final class CacheManagerProvider implements Provider<UnencryptedCacheManager> {
      private final AppComponent appComponent;

      CacheManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UnencryptedCacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionStateStore());
      }
    }

    private static final class NetworkServiceProvider implements Provider<ADPNetworkManager> {
      private final AppComponent appComponent;

      NetworkServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ADPNetworkManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient());
      }
    }

    private static final class AnalyticsProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    private static final class LocalizationManagerProvider implements Provider<LocalizationManager> {
      private final AppComponent appComponent;

      LocalizationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
      }
    }
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class MediaPlayerComponentBuilder {
    private AppComponent appComponent;

    private MediaPlayerModule mediaPlayerModule;

    private MediaPlayerComponentBuilder() {
    }

    public MediaPlayerComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MediaPlayerComponentBuilder mediaPlayerModule(MediaPlayerModule mediaPlayerModule) {
      this.mediaPlayerModule = Preconditions.checkNotNull(mediaPlayerModule);
      return this;
    }

    /**
     * Returns a new {@link MediaPlayerInjector} using the values set in this builder.
     */
    public MediaPlayerInjector build() {
      // These checks run before construction, so a builder missing either input throws
      // IllegalStateException instead of building a component with null parts.
      Preconditions.checkBuilderRequirement(mediaPlayerModule, MediaPlayerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MediaPlayerComponentImpl(mediaPlayerModule, appComponent);
    }
  }
}
