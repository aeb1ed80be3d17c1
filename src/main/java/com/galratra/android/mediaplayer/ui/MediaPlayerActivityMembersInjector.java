package com.galratra.android.mediaplayer.ui;

import oi.MembersInjector;

import app.mediaplayer.model.MediaModel;
import w2.MediaPlayerPresenter;

/**
 * Writes fields directly, so MediaPlayerActivity's injector and presenter fields must stay
 * non-private.
 */
public final class MediaPlayerActivityMembersInjector implements MembersInjector<MediaPlayerActivity> {
  /**
   * The field is named injector but holds a MediaModel.
   */
  public static void injectFirstDependency(MediaPlayerActivity instance, MediaModel injector) {
    instance.injector = injector;
  }

  public static void injectSecondDependency(
      MediaPlayerActivity instance, MediaPlayerPresenter presenter) {
    instance.presenter = presenter;
  }
}
