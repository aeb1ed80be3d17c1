/*
 * Captures the current screen's view hierarchy as JSON off the main thread, then passes itself to
 * CaptureResultSender as the BitmapCaptureCallback. When the bitmap arrives, it is stored together
 * with the hierarchy and the listener is told the capture is complete. captureData is the state
 * shared between the two steps: onBitmapCaptured saves whatever the background step last wrote,
 * which is null if that step never got to write it. Coroutines run on the main dispatcher under a
 * SupervisorJob, and uncaught failures are only logged.
 */
package sdk.pendo.io.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sdk.pendo.io.callbacks.BitmapCaptureCallback
import sdk.pendo.io.focus.FocusTracker
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.screen.CaptureResultSender
import sdk.pendo.io.screen.ViewHierarchyCapturer
import sdk.pendo.io.storage.CaptureStorage

class CaptureScreenJob(private var listener: CaptureListener) : CoroutineScope, BitmapCaptureCallback {

    private val exceptionHandler: CoroutineExceptionHandler = CaptureExceptionHandler(this)
    private var captureData: JSONArray? = null

    /**
     * A SupervisorJob keeps one failed capture from cancelling the scope, so later startCapture
     * calls can still launch.
     */
    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    interface CaptureListener {
        fun onCaptureComplete()
    }

    // Logs failures of this scope's coroutines on the main thread
    private class CaptureExceptionHandler(private val captureJob: CaptureScreenJob) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logging is relaunched on the main dispatcher through the same scope instead of being
            // done inline in the handler.
            captureJob.launch(Dispatchers.Main) {
                PendoLogger.e(exception)
            }
        }
    }

    /**
     * The coroutine starts on the main dispatcher and switches to Default for the heavy work; the
     * returned Job lets the caller wait on the capture or cancel it.
     */
    fun startCapture(activity: Activity, rootViews: HashSet<View>): Job {
        return launch {
            captureInBackground(activity, rootViews)
        }
    }

    private suspend fun captureInBackground(activity: Activity, rootViews: HashSet<View>) {
        withContext(Dispatchers.Default) {
            try {
                FocusTracker.prepare()

                // A null result from the capturer becomes an empty array, so the stored hierarchy
                // is never null once this line has run.
                captureData = ViewHierarchyCapturer.capture(rootViews, true) ?: JSONArray()
                CaptureResultSender.send(activity, this@CaptureScreenJob)
            } catch (e: Exception) {
                PendoLogger.e(e, "Screen capture background operation")
            }
        }
    }

    override fun onBitmapCaptured(bitmap: Bitmap) {
        // The save happens before the notification so the listener runs after the bitmap and
        // hierarchy are stored.
        saveBitmap(bitmap)
        notifyListener()
    }

    private fun notifyListener() {
        listener.onCaptureComplete()
    }

    private fun saveBitmap(bitmap: Bitmap) {
        CaptureStorage.save(captureData, bitmap)
    }
}
