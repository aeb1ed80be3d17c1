/*
 * Drives a video player screen from a JSON playlist: initialize picks the first item, resolves its
 * URL and delivery method, downloads the file through the media model on the IO dispatcher and
 * hands the result to the attached view, then applies the item's control set. Lifecycle calls from
 * the view (onResume, onStop, playNext) apply the start position once per item, keep a 500 ms
 * progress loop on the main-thread handler, advance through the playlist and record per-item
 * position and watched flags. Load timing, paused state and control type are shared fields that
 * feed the analytics calls. attachView should come before initialize, because every view call is
 * skipped while view is null.
 */
package com.galratra.android.mediaplayer.ui

import android.os.Handler
import android.os.Looper
import app.util2.AppLog
import app.util2.DispatcherProvider
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.mediaplayer.model.MediaUnavailableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.LocalizationManager
import app.mediaplayer.model.MediaModel
import mediaplayer.MediaPlayerContract
import mediaplayer.MediaPlayerView
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext

private const val TAG = "MediaPlayerPresenter"

class MediaPlayerPresenter(
    private val mediaModel: MediaModel,
    private val playlist: JSONArray?,
    private val autoAdvance: Boolean = false,
    private val baseUrl: String?,
    private val analyticsId: String?,
    private val analyticsManager: AnalyticsManager,
    private val localizationManager: LocalizationManager,
    private val dispatchProvider: DispatcherProvider = DispatcherProvider()
) : MediaPlayerContract, CoroutineScope {

    /**
     * Parent of every coroutine this presenter launches, so cancelling it in detachView stops any
     * download still in flight.
     */
    private val job = Job()

    /**
     * Defaults launched work to the IO dispatcher; openVideoUrl overrides this with the main
     * dispatcher for its outer block.
     */
    override val coroutineContext: CoroutineContext
        get() = job + dispatchProvider.ioDispatcher

    // MARK: Constants

    private val defaultControls = hashSetOf("playpause", "progressbar", "seekbar", "forward", "rewind")

    // MARK: Properties

    private var startPosition = 0L

    /**
     * The playlist entry at currentIndex; while it is null, loading and control setup return
     * early.
     */
    private var currentMedia: JSONObject? = null
    private var currentIndex: Int = 0
    private var startPositionApplied: Boolean = false
    private var videoFinished: Boolean = false
    /**
     * Parallel to the playlist, one slot per item, sized in initialize: position in seconds and
     * whether the item reached its end.
     */
    private var progressSeconds: Array<Double>? = null
    private var watchedFlags: Array<Boolean>? = null

    private var elapsedSeconds: Long = 0L
    private var loadSucceeded: Boolean = false

    private var isPaused: Boolean = false

    private var view: MediaPlayerView? = null

    private var controlType: String = "default"

    private val seekForwardSeconds = 5L
    private val seekBackSeconds = -5L

    private val progressRunnable = Runnable { updateProgress() }
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var progressUpdatesRunning: Boolean = false

    /**
     * Set at construction and reset by each loadCurrentVideo, so the timing calculations measure
     * from the latest load start.
     */
    private var loadStartMillis: Long = System.currentTimeMillis()

    // MARK: Public methods

    override fun attachView(view: MediaPlayerView) {
        this.view = view
    }

    /**
     * Cancels the download and the other work still running, so none of it reaches the closed
     * screen.
     */
    override fun detachView() {
        job.cancel()
        view = null
    }

    override fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
    }

    override fun seekForward() {
        seekBy(seekForwardSeconds)
    }

    override fun seekBackward() {
        seekBy(seekBackSeconds)
    }

    override fun setControlsVisible(isVisible: Boolean) {
        view?.setControlsVisible(isVisible)
    }

    // MARK: Private methods
    private fun dispatchDelivery(deliveryMethod: String, url: String, openVideoUrl: (String) -> Unit) {
        // Only "externalAPI" opens nothing here; every other value, including an unknown one or
        // the "file" default, goes through openVideoUrl.
        when (deliveryMethod) {
            "internalAPI" -> openVideoUrl(url)
            "externalAPI" -> Unit
            "file" -> openVideoUrl(url)
            else -> openVideoUrl(url)
        }
    }

    private fun onDownloadFailed(e: Throwable) {
        AppLog.logger.warningWithObject(TAG, "Failed to download video! ", e)
        view?.hideLoading()
        showError()

        // Truncates to whole seconds, e.g. 2750 ms gives 2.75, which becomes 2.
        elapsedSeconds = ((System.currentTimeMillis() - loadStartMillis).toDouble() / 1000).toLong()
        loadSucceeded = false

        analyticsManager.trackVideoLoadEnded(false, elapsedSeconds)
    }

    private fun onDownloadSuccess(file: File) {
        AppLog.logger.debug(TAG, "onSuccess of network call w/ file = $file")
        view?.hideLoading()

        view?.playVideo(file.toString())

        elapsedSeconds = ((System.currentTimeMillis() - loadStartMillis).toDouble() / 1000).toLong()
        loadSucceeded = true

        analyticsManager.trackVideoLoadEnded(true, elapsedSeconds)
    }

    // helper to seek relative to current position, clamping appropriately
    private fun seekBy(deltaSeconds: Long) {
        // Positions are in milliseconds. With current 7000 and duration 10000, +5 s gives 12000,
        // which is past the end, so it seeks to 9500; with current 2000, -5 s gives -3000, which
        // clamps to 0.
        view?.run {
            val (current, duration) = getProgress()
            val newMs = current + deltaSeconds * 1000
            val safeMs = if (newMs > duration) duration - 500 else newMs
            seekTo(if (safeMs < 0) 0L else safeMs)
        }
    }

    private fun resolveUrl(baseUrl: String, currentMedia: JSONObject): String? {
        // optString yields an empty string when "uri" is missing, so the null check only ever sees
        // a string.
        val uri = currentMedia.optString("uri")

        if (uri.isNullOrEmpty()) {
            return uri
        } else if (uri.trim().startsWith("http")) {
            return uri
        } else if (currentMedia.has("baseURL")) {
            val specificUrl = currentMedia.getString("baseURL")
            if (!specificUrl.isNullOrEmpty()) {
                return "$specificUrl$uri"
            }
        }

        return "$baseUrl$uri"
    }

    internal fun openVideoUrl(url: String) {
        AppLog.logger.debug(TAG, "Download/Open video with URL with url = $url")

        // The outer block runs on the main dispatcher so the view calls and the success or failure
        // handling happen there; only getFile is switched to IO.
        launch(dispatchProvider.mainDispatcher) {

            try {
                view?.setProgressBarVisible(false)

                val file = withContext(dispatchProvider.ioDispatcher) {
                    mediaModel.getFile(url)
                }

                onDownloadSuccess(file)
            } catch (e: MediaUnavailableException) {
                onDownloadFailed(e)
            } catch (e: IOException) {
                onDownloadFailed(e)
            } catch (e: InterruptedException) {
                onDownloadFailed(e)
            } catch (e: ExecutionException) {
                onDownloadFailed(e)
            } catch (e: TimeoutException) {
                onDownloadFailed(e)
            }
        }
    }

    fun applyControlType() {
        // apply control type
        val currentMedia = currentMedia ?: return

        if (currentMedia.has("control")) {
            // The raw type string is kept in controlType for analytics, while matching below
            // ignores case.
            val controlMap = currentMedia.getJSONObject("control")

            if (controlMap.has("type")) {
                val controlFromType = controlMap.getString("type")
                controlType = controlFromType

                // default to empty, filled in custom case
                var controls = HashSet<String>()

                if (controlMap.has("options")) {
                    val controlsArray = controlMap.getJSONArray("options")

                    val controlsGiven = HashSet<String>()
                    for (i in 0 until controlsArray.length()) {
                        controlsGiven.add(controlsArray.getString(i))
                    }

                    // Unknown option names are dropped, e.g. ["seekbar", "volume"] leaves
                    // {"seekbar"}; "custom" with no options sends an empty set.
                    controls = HashSet(controlsGiven.intersect(defaultControls))
                }

                when (controlFromType.lowercase(Locale.ROOT)) {
                    "default" -> {
                        view?.setControls("default", defaultControls)
                    }

                    "none" -> {
                        view?.setControls("none", null)
                    }

                    "custom" -> {
                        view?.setControls("custom", controls)
                    }

                    else -> {
                        // An unrecognised type falls back to the default controls, but controlType
                        // still holds the unrecognised string.
                        view?.setControls("default", defaultControls)
                    }
                }
            } else {
                view?.setControls("default", defaultControls)
            }
        } else {
            view?.setControls("default", defaultControls)
        }
    }

    fun loadCurrentVideo() {
        val media = currentMedia ?: return

        val baseUrl = baseUrl

        if (baseUrl == null) {
            showError()
            return
        }

        val url = resolveUrl(baseUrl, media)
        val delivery = if (media.has("deliveryMethod")) {
            media.getString("deliveryMethod")
        } else {
            "file"
        }

        if (url != null) {
            // Restarts load timing and marks the load unfinished so onStop measures from this
            // attempt.
            loadStartMillis = System.currentTimeMillis()
            loadSucceeded = false

            dispatchDelivery(delivery, url, ::openVideoUrl)
        } else {
            showError()
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        view?.setOverlayVisible(isVisible)
        view?.setControlsVisible(isVisible)
    }

    override fun reportProgress() {
        view?.let {
            // Stores the position in seconds, e.g. 12500 ms becomes 12.5, before passing both
            // arrays to the view.
            progressSeconds?.set(currentIndex, it.getProgress().first / 1000.0)
            watchedFlags?.set(currentIndex, videoFinished)
        }

        view?.reportWatched(progressSeconds, watchedFlags, analyticsId)
    }

    override fun onPlaybackPause(isVisible: Boolean) {
        view?.pausePlayback()

        view?.setControlsVisible(isVisible)
    }

    override fun updateProgress() {
        view?.let {
            val progress = it.getProgress()
            // Percentage of the duration, e.g. 2500 of 10000 ms gives 25.
            val newProgress = (progress.first * 100.0) / progress.second
            it.setPlaybackProgress(newProgress.toInt())
            // This re-posts itself on the main looper every 500 ms while a view is attached, until
            // the player stops.
            progressUpdatesRunning = true
            // Stopped only by onStop removing the callback.
            handler.postDelayed(progressRunnable, 500)
        }
    }

    override fun showError() {
        val message = localizationManager.getVideoFailedToLoadText()
        view?.showErrorMessage(message)
    }

    override fun toggleZoom() {
        view?.let {
            if (it.isZoomed()) {
                it.zoomOut()
            } else {
                it.zoomIn()
            }
        }
    }

    override fun onStop() {
        handler.removeCallbacks(progressRunnable)

        // After a successful load, elapsedSeconds keeps the load duration; otherwise it becomes
        // the time from load start to close.
        if (!loadSucceeded) {
            elapsedSeconds = ((System.currentTimeMillis() - loadStartMillis).toDouble() / 1000).toLong()
        }

        // Reports as playing unless the last setPaused call was true.
        analyticsManager.trackVideoPlayerClosed(loadSucceeded, !isPaused, elapsedSeconds)
    }

    override fun onResume(isVisible: Boolean) {
        currentMedia?.let {
            // Re-read on every resume; the value is in seconds.
            startPosition = if (it.has("startPosition")) {
                it.getLong("startPosition")
            } else {
                0
            }
        }

        // Applied once per item; if no view is attached it stays pending until a later resume, and
        // playNext resets the flag for the next item.
        if (!startPositionApplied) {
            view?.let {
                // With a start position of 30 s and a 20000 ms duration, 30000 exceeds it, so the
                // seek goes to 19500.
                val max = it.getProgress().second
                // clamp to half a second before the end
                val target = (startPosition * 1000).let { ms ->
                    if (ms > max) max - 500 else ms
                }
                it.seekTo(if (target >= 0) target else 0)
                startPositionApplied = true
            }
        }

        if (isVisible) {
            analyticsManager.trackVideoPlaybackStarted(controlType)
        }

        view?.startPlayback()
        view?.setControlsVisible(isVisible)

        // Restarts the loop only if it had started before, removing the pending post first so two
        // loops never run at once.
        if (progressUpdatesRunning) {
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
    }

    override fun initialize() {
        // report video launched
        analyticsManager.trackVideoPlayerLaunched()

        // The arrays are sized to the playlist before the first load so reportProgress and
        // playNext can index them.
        playlist?.takeIf { it.length() > 0 }?.let {
            // An empty playlist shows an error instead of reaching getJSONObject.
            currentMedia = it.getJSONObject(currentIndex)
            progressSeconds = Array(it.length()) { 0.0 }
            watchedFlags = Array(it.length()) { false }

            loadCurrentVideo()
        } ?: showError()

        // Runs even after showError, where currentMedia is still null and it returns at once.
        applyControlType()
    }

    override fun playNext(isVisible: Boolean) {
        // Ignores end-of-playback until onResume has applied the start position for the current
        // item.
        if (startPositionApplied) {
            videoFinished = true

            view?.setControlsVisible(isVisible)

            analyticsManager.trackVideoPlaybackEnded()

            view?.let {
                progressSeconds?.set(currentIndex, it.getProgress().first / 1000.0)
                watchedFlags?.set(currentIndex, videoFinished)
            }

            playlist?.let {
                // Before the last item it moves to the next one, clears the per-item flags and
                // reloads; at the end it only reports progress, and only when autoAdvance is set.
                if (currentIndex < it.length() - 1) {
                    currentIndex += 1
                    currentMedia = it.getJSONObject(currentIndex)
                    startPositionApplied = false
                    videoFinished = false

                    view?.resetProgress(false)
                    loadCurrentVideo()
                    applyControlType()
                } else if (autoAdvance) {
                    reportProgress()
                }
            } ?: run {
                if (autoAdvance) {
                    reportProgress()
                }
            }
        }
    }

    companion object
}
