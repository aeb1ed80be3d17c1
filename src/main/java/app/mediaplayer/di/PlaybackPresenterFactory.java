/*
 * Produces a MediaModel by calling MediaPlayerModule.provideMediaModel with a cache manager, a
 * network manager and an analytics manager. get() pulls a fresh value from each of the three
 * providers and calls the module every time, with no caching. The static provideInstance lets
 * callers pass the three services directly instead.
 */
package app.mediaplayer.di;

import app.cache.UnencryptedCacheManager;
import app.mediaplayer.model.MediaModel;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackPresenterFactory implements Factory<MediaModel> {
  private final Provider<UnencryptedCacheManager> cacheManagerProvider;
  private final Provider<ADPNetworkManager> networkProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  private final MediaPlayerModule module;

  public PlaybackPresenterFactory(MediaPlayerModule module,
      Provider<UnencryptedCacheManager> cacheManagerProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PlaybackPresenterFactory create(MediaPlayerModule module,
      Provider<UnencryptedCacheManager> cacheManagerProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new PlaybackPresenterFactory(module, cacheManagerProvider, networkProvider, analyticsProvider);
  }

  public static MediaModel provideInstance(MediaPlayerModule module,
      UnencryptedCacheManager cacheManager, ADPNetworkManager networkManager,
      AnalyticsManager analyticsManager) {
    // A null return from the module throws NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideMediaModel(cacheManager, networkManager, analyticsManager));
  }

  @Override
  public MediaModel get() {
    // Each call pulls from all three providers and asks the module again. The result is a new
    // MediaModel unless the module itself returns a shared one.
    return provideInstance(module, cacheManagerProvider.get(), networkProvider.get(), analyticsProvider.get());
  }
}
