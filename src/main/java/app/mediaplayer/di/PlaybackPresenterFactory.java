package app.mediaplayer.di;

import app.cache.UnencryptedCacheManager;
import app.mediaplayer.model.MediaModel;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Not scoped: every get() calls the module again. MediaPlayerComponent uses this factory without
 * DoubleCheck.
 */
public final class PlaybackPresenterFactory implements Factory<MediaModel> {
  private final Provider<UnencryptedCacheManager> sessionProvider;
  private final Provider<ADPNetworkManager> networkProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  private final MediaPlayerModule module;

  public PlaybackPresenterFactory(MediaPlayerModule module,
      Provider<UnencryptedCacheManager> sessionProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PlaybackPresenterFactory create(MediaPlayerModule module,
      Provider<UnencryptedCacheManager> sessionProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new PlaybackPresenterFactory(module, sessionProvider, networkProvider, analyticsProvider);
  }

  public static MediaModel provideInstance(MediaPlayerModule module,
      UnencryptedCacheManager sessionProvider, ADPNetworkManager networkProvider,
      AnalyticsManager analyticsProvider) {
    // A null from the module throws here, before it can reach injected code.
    return Preconditions.checkNotNullFromProvides(module.providePlaybackPresenter(sessionProvider, networkProvider, analyticsProvider));
  }

  @Override
  public MediaModel get() {
    // Each call pulls a current value from every provider, in the order of the module method's
    // parameters.
    return provideInstance(module, sessionProvider.get(), networkProvider.get(), analyticsProvider.get());
  }
}
