/*
 * Shows a full-screen video through ExoPlayer and returns watch progress to the activity that
 * launched it. The injected presenter drives the screen by calling back into it through the view
 * methods: setControls, playVideo, zoom, progress and play/pause updates. The activity passes
 * button clicks, lifecycle events and player state changes back to the presenter. onCreate must
 * inject, attach the view and build the player before mPresenter.initialize(), because those
 * callbacks read mPresenter and exoPlayer. reportWatched ends the flow: it packs progress and
 * completion into the result Intent, releases the player, restores the earlier orientation and
 * finishes.
 */
package com.galratra.android.mediaplayer.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.mediaplayer.di.MediaPlayerComponent
import app.mediaplayer.di.MediaPlayerModule
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.session.SessionService
import com.galratra.android.ui.BaseActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import javax.inject.Inject
import app.mediaplayer.model.MediaModel
import mediaplayer.MediaPlayerView
import mediaplayer.MediaPlayerContract

/**
 * Acts as the player's listener, the click handler for every overlay button and the view that the
 * presenter controls.
 */
class MediaPlayerActivity : BaseActivity(), Player.Listener,
    View.OnClickListener, MediaPlayerView {

    @Inject
    lateinit var mediaModel: MediaModel
    /**
     * Receives all user and player events; attached in onCreate and detached in onDestroy.
     */
    @Inject
    lateinit var mPresenter: MediaPlayerContract

    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var exoPlayerView: PlayerView

    /**
     * Holds the orientation from before onCreate switched to sensor rotation; reportWatched puts
     * it back before finishing.
     */
    private var savedOrientation: Int = 0

    /**
     * Gates updatePlayPauseButtons; stays false unless the "playpause" control or
     * setPlayPauseEnabled turns it on.
     */
    private var playPauseEnabled = false
    /**
     * False when setControls got a null or empty set, so setOverlayVisible then keeps the controls
     * layout hidden even when asked to show it.
     */
    private var overlayEnabled = true
    /**
     * Kept across playVideo calls so that a new video keeps the current zoom or fit state.
     */
    private var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

    companion object {
        /**
         * The caller's onActivityResult gets request code 2222 and the Intent built in
         * reportWatched. videoArgs is left out when null, but callbackRef is put even when null.
         */
        fun start(activity: Activity, closeAfterCompletion: Boolean, videoArgs: String?, sessionBaseUrl: String, callbackRef: String?) {
            val intent = Intent(activity, MediaPlayerActivity::class.java).apply {
                if (videoArgs != null) {
                    putExtra("videoArgs", videoArgs)
                }
                putExtra("callback-id", callbackRef)
                putExtra("sessionBaseUrl", sessionBaseUrl)
                putExtra("closeAfterCompletion", closeAfterCompletion)
            }
            activity.startActivityForResult(intent, 2222)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_player)

        // Injection has to come first, because mPresenter is lateinit and reading it before this
        // throws.
        MediaPlayerComponent
            .builder()
            .mediaPlayerModule(MediaPlayerModule(this))
            .appComponent(GalraTraApplication.appComponent())
            .build()
            .inject(this)
        mPresenter.attachView(this)

        savedOrientation = requestedOrientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        exoPlayerView = findViewById(R.id.exo_player_view)
        // The player must exist before initialize(), since view methods such as playVideo, seekTo
        // and getProgress use exoPlayer directly.
        exoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(DefaultTrackSelector(this)).build()
        exoPlayer.addListener(this)
        exoPlayerView.player = exoPlayer
        // Sends true to the presenter when the controller appears and false when it hides.
        exoPlayerView.setControllerVisibilityListener { mPresenter.onVisibilityChanged(it == View.VISIBLE) }

        mPresenter.initialize()
    }

    private fun setClickListeners(views: Array<View>, handler: View.OnClickListener){
        views.forEach {
            it.setOnClickListener(handler)
        }
    }

    private fun setViewsVisibility(views: Array<View>, visibility: Int){
        views.forEach {
            it.visibility = visibility
        }
    }

    /**
     * Recognises "playpause", "rewind", "forward", "progressbar" and "seekbar" and ignores any
     * other name. It first resets every control to hidden or disabled, then turns on each one that
     * is named. For example, {"rewind","seekbar"} gives a white, clickable rewind button, a grey
     * fast-forward button that stays visible but does nothing, a visible seek bar and a hidden
     * progress bar.
     */
    override fun setControls(type: String, controls: Set<String>?) {
        overlayEnabled = !controls.isNullOrEmpty()
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val seekBar = findViewById<DefaultTimeBar>(R.id.exo_progress)

        val rewindButton = findViewById<ImageButton>(R.id.exo_rewind)
        val fastForwardButton = findViewById<ImageButton>(R.id.exo_fastforward)
        val playButton = findViewById<ImageButton>(R.id.exo_play_button)
        val pauseButton = findViewById<ImageButton>(R.id.exo_pause_button)

        val controlsLayout = findViewById<LinearLayout>(R.id.controls)
        val closeButton = findViewById<ImageButton>(R.id.close_button)
        val zoomButton = findViewById<ImageButton>(R.id.zoom_in_out_button)

        setClickListeners(arrayOf(rewindButton, fastForwardButton, playButton, pauseButton,
            closeButton, zoomButton), this)

        // Initialize progressBar with its tints.
        progressBar.max = 100
        progressBar.progress = 0
        progressBar.progressTintList =
            ColorStateList.valueOf(Color.WHITE)
        progressBar.secondaryProgressTintList =
            ColorStateList.valueOf(Color.LTGRAY)
        progressBar.progressBackgroundTintList =
            ColorStateList.valueOf(Color.DKGRAY)

        // Hide progress and play/pause controls. Will make them visible based on data as necessary.
        setViewsVisibility(arrayOf(progressBar, seekBar, playButton, pauseButton), View.GONE)
        setViewsVisibility(arrayOf(rewindButton, fastForwardButton, controlsLayout), View.VISIBLE)

        // Disable media buttons by default. Will enable based on data as necessary.
        fastForwardButton.isClickable = false
        rewindButton.isClickable = false
        fastForwardButton.imageTintList =
            ColorStateList.valueOf(Color.DKGRAY)
        rewindButton.imageTintList =
            ColorStateList.valueOf(Color.DKGRAY)


        if (!controls.isNullOrEmpty()) {
            for (control in controls) {
                when (control) {
                    "playpause" -> {
                        playPauseEnabled = true
                        // Marks playback as not paused in the presenter as soon as play/pause
                        // control is enabled.
                        mPresenter.setPaused(false)
                    }
                    "rewind" -> {
                        rewindButton.isClickable = true
                        rewindButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    }
                    "forward" -> {
                        fastForwardButton.isClickable = true
                        fastForwardButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    }
                    "progressbar" -> {
                        // The seek bar wins in either order. If "seekbar" came first, this branch
                        // is skipped; if it comes later, it hides the progress bar again.
                        if (seekBar.visibility == View.GONE) {
                            progressBar.visibility = View.VISIBLE
                            seekBar.visibility = View.GONE
                            mPresenter.updateProgress()
                        }
                    }
                    "seekbar" -> {
                        progressBar.visibility = View.GONE
                        seekBar.visibility = View.VISIBLE
                    }
                }
            }
            // The seek buttons are removed only when neither was enabled; one enabled button keeps
            // both visible.
            if (!rewindButton.isClickable && !fastForwardButton.isClickable ) {
                fastForwardButton.visibility = View.GONE
                rewindButton.visibility = View.GONE
            }
        } else {
            // With no controls at all, the whole overlay row is removed.
            controlsLayout.visibility = View.GONE
        }
    }

    override fun setPlayPauseEnabled(enabled: Boolean) {
        this.playPauseEnabled = enabled
    }

    override fun playVideo(url: String) {
        // Hide system-bars
        exoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Set zoom/fill mode
        exoPlayerView.resizeMode = resizeMode

        // Auto-hides the controller after 5000 ms; showLoading sets this to 0 and hideLoading
        // restores 5000.
        exoPlayerView.setControllerShowTimeoutMs(5000)

        val listener: Player.Listener = this
        val userAgent = GalraTraApplication.userAgent

        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent.toString())

        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        // Stopping first drops any earlier source, so that playVideo can be called again for the
        // next item.
        exoPlayer.stop()
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        // Playback starts on its own once enough is buffered; onPlayerStateChanged then sees
        // STATE_READY.
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(listener)
    }

    // MediaPlayerView overrides
    override fun showLoading() {
        // Hides the controller and sets a timeout of 0, so that if it is shown during buffering it
        // stays until hidden.
        findViewById<ProgressBar>(R.id.progress_indicator).setVisibility(View.VISIBLE)
        exoPlayerView.hideController()
        exoPlayerView.setControllerShowTimeoutMs(0)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progress_indicator).setVisibility(View.GONE)
        exoPlayerView.setControllerShowTimeoutMs(5000)
    }

    /**
     * Also clears the loading spinner so that it does not sit on top of the message.
     */
    override fun showErrorMessage(errorString: String) {
        val mediaPlayerErrorLabel = findViewById<TextView>(R.id.error_indicator)
        mediaPlayerErrorLabel.setVisibility(View.VISIBLE)
        mediaPlayerErrorLabel.text = errorString
        findViewById<ProgressBar>(R.id.progress_indicator).setVisibility(View.GONE)
    }

    /**
     * Always returns RESULT_OK; each extra is added only when its argument is non-null. The arrays
     * are turned into primitive arrays because those are the types Intent extras take.
     */
    override fun reportWatched(
        progress: Array<Double>?,
        completed: Array<Boolean>?,
        callbackId: String?
    ) {
        // Turns session expiry back on, since updatePlayPauseButtons suspends it while video
        // plays.
        SessionService.resumeSessionExpiry(this)
        val data = Intent()
        if (progress != null){
            data.putExtra("videoProgress", progress.toDoubleArray())
        }
        if (completed != null) {
            data.putExtra("playbackCompleted", completed.toBooleanArray())
        }
        if (callbackId != null) {
            data.putExtra("callback-id", callbackId)
        }
        exoPlayer.stop()
        exoPlayer.release()
        requestedOrientation = savedOrientation
        setResult(Activity.RESULT_OK, data)
        this.finish()
    }

    override fun zoomIn() {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        exoPlayerView.resizeMode = resizeMode
        findViewById<ImageButton>(R.id.zoom_in_out_button).setImageResource(R.drawable.ic_zoom_out)
    }

    override fun zoomOut() {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        exoPlayerView.resizeMode = resizeMode
        findViewById<ImageButton>(R.id.zoom_in_out_button).setImageResource(R.drawable.ic_zoom_in)
    }

    /**
     * Reads the view's mode rather than the resizeMode field.
     */
    override fun isZoomed(): Boolean {
        return exoPlayerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    override fun seekTo(value: Long) {
        exoPlayer.seekTo(value)
    }

    /**
     * previousTotal is expected in 0..100; secondaryProgress uses ExoPlayer's buffered percentage,
     * which also lies in 0..100.
     */
    override fun setPlaybackProgress(previousTotal: Int) {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.progress = previousTotal
        progressBar.secondaryProgress = exoPlayer.bufferedPercentage
    }

    /**
     * Does nothing at all when playPauseEnabled is false, and that includes leaving session expiry
     * untouched.
     */
    override fun updatePlayPauseButtons(playing: Boolean) {
        if(this.playPauseEnabled) {
            val play = findViewById<ImageButton>(R.id.exo_play_button)
            val pause = findViewById<ImageButton>(R.id.exo_pause_button)
            if (playing) {
                play.visibility = View.GONE
                pause.visibility = View.VISIBLE
                // Session expiry is held off only while video is actually playing.
                SessionService.suspendSessionExpiry(this)
            } else {
                play.visibility = View.VISIBLE
                pause.visibility = View.GONE
                SessionService.resumeSessionExpiry(this)
            }
        }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.playbackState
    }

    override fun startPlayback() = setPlayWhenReady(true)

    override fun pausePlayback() = setPlayWhenReady(false)

    override fun setControlsVisible(isVisible: Boolean) {
        if (isVisible) exoPlayerView.showController() else exoPlayerView.hideController()
    }

    override fun setOverlayVisible(isVisible: Boolean) {
        // Shows the row only when both the caller and setControls allow it.
        findViewById<LinearLayout>(R.id.controls).visibility =
            if (isVisible && overlayEnabled) View.VISIBLE else View.GONE
    }

    override fun setProgressBarVisible(isVisible: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun resetProgress(animate: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // Resets the bar with optional animation and also clears the buffered part.
        progressBar.setProgress(0, animate)
        progressBar.secondaryProgress = 0
    }

    /**
     * Returns position and duration in milliseconds. Duration is C.TIME_UNSET until the media
     * length is known.
     */
    override fun getProgress() : Pair<Long, Long> {
        return (exoPlayer.currentPosition to exoPlayer.duration)
    }

    // Player.Listener overrides
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Counts as playing only when the player is playing and ready; buffering shows the play
        // button.
        val playing: Boolean = exoPlayer.isPlaying && exoPlayer.playbackState == Player.STATE_READY
        updatePlayPauseButtons(playing)
        when (playbackState) {
            Player.STATE_BUFFERING -> showLoading()
            // Only a start or resume of playback, not a user pause, goes on to the presenter.
            Player.STATE_READY -> { hideLoading(); if (playWhenReady) mPresenter.onResume(exoPlayerView.isControllerVisible) }
            // At the end of a video the presenter decides what comes next and whether the
            // controller should show.
            Player.STATE_ENDED -> mPresenter.playNext(exoPlayerView.isControllerVisible)
        }
    }

    // unused
    override fun onSeekProcessed() {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so that playback can continue after returning.
        exoPlayer.playWhenReady = false
    }

    // Player.Listener error handling
    override fun onPlayerError(error: ExoPlaybackException) {
        // Every playback error goes to the presenter, which decides what message to show.
        mPresenter.showError()
    }

    override fun onResume() {
        super.onResume()

        // Hide system-bars
        exoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    override fun onDestroy() {
        // Detaches before release, and resumes session expiry in case the last state left it
        // suspended.
        mPresenter.detachView()
        SessionService.resumeSessionExpiry(this)
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * super is not called, so back does not close the screen directly; it pauses and asks the
     * presenter to report progress.
     */
    override fun onBackPressed() {
        mPresenter.setPaused(true)
        mPresenter.reportProgress()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id falls through and does nothing.
        when (v?.id) {
            R.id.zoom_in_out_button -> mPresenter.toggleZoom()
            R.id.close_button -> {
                mPresenter.setPaused(true)
                mPresenter.reportProgress()
            }
            R.id.exo_fastforward -> mPresenter.seekForward()
            R.id.exo_rewind -> mPresenter.seekBackward()
            // Play clears the paused flag and then tells the presenter that the controller is
            // visible.
            R.id.exo_play_button -> { mPresenter.setPaused(false); mPresenter.onResume(true) }
            R.id.exo_pause_button -> { mPresenter.setPaused(true); mPresenter.onPlaybackPause(true) }
        }
    }

    /**
     * Runs only for configuration changes the activity handles itself. After a rotation the player
     * view is forced back to fill its parent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val params = exoPlayerView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        exoPlayerView.layoutParams = params
    }
}
