/*
 * Declares the single injection entry point that MediaPlayerComponentImpl implements for
 * MediaPlayerActivity.
 */
package app.mediaplayer.di;

import com.galratra.android.mediaplayer.ui.MediaPlayerActivity;

public interface MediaPlayerInjector {
  void inject(MediaPlayerActivity mediaPlayerActivity);
}
