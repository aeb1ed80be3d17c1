package app.mediaplayer.di;

import app.mediaplayer.model.MediaModel;
import mediaplayer.MediaPlayerContract;
import com.galratra.android.analytics.AnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import localization.LocalizationManager;

/**
 * Creates an instance of {@link MediaPlayerContract} using the provided module and dependencies.
 */
public final class PlaybackStateFactory implements Factory<MediaPlayerContract> {
  private final Provider<MediaModel> mediaModelProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final MediaPlayerModule module;

  public PlaybackStateFactory(MediaPlayerModule module,
      Provider<MediaModel> mediaModelProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    this.module = module;
    this.mediaModelProvider = mediaModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  public static PlaybackStateFactory create(MediaPlayerModule module,
      Provider<MediaModel> mediaModelProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    return new PlaybackStateFactory(module, mediaModelProvider, analyticsProvider, localizationManagerProvider);
  }

  public static MediaPlayerContract provideInstance(MediaPlayerModule module,
      MediaModel mediaModel, AnalyticsManager analyticsManager,
      LocalizationManager localizationManager) {
    // A null MediaPlayerContract from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(mediaModel, analyticsManager, localizationManager));
  }

  @Override
  public MediaPlayerContract get() {
    // Not scoped by itself. MediaPlayerComponent wraps this factory in DoubleCheck, which gives
    // one MediaPlayerContract per component. Each unscoped get() also requests a new MediaModel.
    return provideInstance(module, mediaModelProvider.get(), analyticsProvider.get(), localizationManagerProvider.get());
  }
}
