package com.galratra.android.mediaplayer.ui;

import app.mediaplayer.model.MediaModel;
import mediaplayer.MediaPlayerContract;

/**
 * Writes fields directly, so MediaPlayerActivity's media model and presenter fields must stay
 * non-private.
 */
public final class MediaPlayerActivityMembersInjector {
  public static void injectMediaModel(MediaPlayerActivity instance, MediaModel mediaModel) {
    instance.mediaModel = mediaModel;
  }

  public static void injectMPresenter(
      MediaPlayerActivity instance, MediaPlayerContract presenter) {
    instance.mPresenter = presenter;
  }
}
