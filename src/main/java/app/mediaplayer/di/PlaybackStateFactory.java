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
  private final Provider<MediaModel> playbackPresenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> settingsProvider;

  private final MediaPlayerModule module;

  public PlaybackStateFactory(MediaPlayerModule module,
      Provider<MediaModel> playbackPresenterProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> settingsProvider) {
    this.module = module;
    this.playbackPresenterProvider = playbackPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PlaybackStateFactory create(MediaPlayerModule module,
      Provider<MediaModel> playbackPresenterProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> settingsProvider) {
    return new PlaybackStateFactory(module, playbackPresenterProvider, analyticsProvider, settingsProvider);
  }

  public static MediaPlayerContract provideInstance(MediaPlayerModule module,
      MediaModel playbackPresenterProvider, AnalyticsManager analyticsProvider,
      LocalizationManager settingsProvider) {
    // A null MediaPlayerContract from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providePlaybackState(playbackPresenterProvider, analyticsProvider, settingsProvider));
  }

  @Override
  public MediaPlayerContract get() {
    // Not scoped by itself. MediaPlayerComponent wraps this factory in DoubleCheck, which gives
    // one MediaPlayerContract per component. Each unscoped get() also requests a new MediaModel.
    return provideInstance(module, playbackPresenterProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }
}
