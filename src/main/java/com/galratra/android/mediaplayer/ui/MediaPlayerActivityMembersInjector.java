package com.galratra.android.mediaplayer.ui;

import app.mediaplayer.model.MediaModel;
import mediaplayer.MediaPlayerContract;

/**
 * Writes fields directly, so MediaPlayerActivity's injector and presenter fields must stay
 * non-private.
 */
public final class MediaPlayerActivityMembersInjector {
  /**
   * The field is named injector but holds a MediaModel.
   */
  public static void injectFirstDependency(MediaPlayerActivity instance, MediaModel injector) {
    instance.injector = injector;
  }

  public static void injectSecondDependency(
      MediaPlayerActivity instance, MediaPlayerContract presenter) {
    instance.mPresenter = presenter;
  }
}
