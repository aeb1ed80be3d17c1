package mediaplayer

/**
 * The media player screen as MediaPlayerPresenter drives it (MediaPlayerActivity implements it).
 */
interface MediaPlayerView {
    fun setControls(type: String, controls: Set<String>?)
    fun setControlsVisible(isVisible: Boolean)
    fun setOverlayVisible(isVisible: Boolean)
    fun setProgressBarVisible(isVisible: Boolean)
    fun setPlayPauseEnabled(enabled: Boolean)
    fun playVideo(url: String)
    fun showLoading()
    fun hideLoading()
    fun showErrorMessage(errorString: String)
    fun reportWatched(progress: Array<Double>?, completed: Array<Boolean>?, callbackId: String?)
    fun zoomIn()
    fun zoomOut()
    fun isZoomed(): Boolean
    fun seekTo(value: Long)
    fun setPlaybackProgress(previousTotal: Int)
    fun resetProgress(animate: Boolean)
    fun updatePlayPauseButtons(playing: Boolean)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun startPlayback()
    fun pausePlayback()

    /** Position and duration of the current item, in milliseconds. */
    fun getProgress(): Pair<Long, Long>
}
