package mediaplayer

/**
 * The media player presenter (MediaPlayerPresenter) as MediaPlayerActivity calls it; the
 * component hands it to the activity's mPresenter field.
 */
interface MediaPlayerContract {
    fun attachView(view: MediaPlayerView)
    fun detachView()
    fun initialize()
    fun setPaused(isPaused: Boolean)
    fun seekForward()
    fun seekBackward()
    fun setControlsVisible(isVisible: Boolean)
    fun onVisibilityChanged(isVisible: Boolean)
    fun reportProgress()
    fun onPlaybackPause(isVisible: Boolean)
    fun updateProgress()
    fun showError()
    fun toggleZoom()
    fun onStop()
    fun onResume(isVisible: Boolean)
    fun playNext(isVisible: Boolean)
}
