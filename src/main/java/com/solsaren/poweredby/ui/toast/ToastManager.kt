/*
 * Shows queued toasts one at a time in a single ToastView. showToast appends each toast to a queue
 * guarded by lock and starts display only when the queue was empty. The toast at the head stays in
 * the queue while it is on screen. Display waits for the view's next pre-draw pass, slides in, and
 * then slides out after the toast's duration. When the view reports the slide-out finished, the
 * head is removed and the next toast is prepared. Animators and pre-draw listeners are registered
 * with pendingTaskManager so that clear can cancel them.
 */
package com.solsaren.poweredby.ui.toast

import android.animation.Animator
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DraggableScrollView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.utils.AbstractAnimatorListener
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import dosh.core.model.toast.ToastInfo
import java.util.LinkedList

class ToastManager(private val toastView: ToastView) : DraggableScrollView.SlideListener {

    /**
     * Guards entriesQueue against concurrent showToast, clear and onSlideOutFinished calls.
     */
    private val lock = Object()

    /**
     * The head is the toast currently on screen; later entries wait behind it.
     */
    private val entriesQueue: LinkedList<ToastInfo> = LinkedList()

    private val pendingTaskManager = PendingTaskManager()

    /**
     * Set in prepareToShowToast before any animation starts, and read by hideToast and
     * onSlideOutFinished.
     */
    private lateinit var currentToastInfo: ToastInfo
    private var currentSlideInAnimator: Animator? = null
    private var currentSlideOutAnimator: Animator? = null

    /**
     * Writes into the root card's existing layout params; if they are not margin params, the value
     * is stored but has no effect.
     */
    var topMargin: Int = 0
        set(value) {
            field = value
            val params = toastView.findViewById<CardView>(ResourceIds.rootCard).layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = field
        }

    init {
        toastView.gone()
    }

    /**
     * Example: with queue [A, B], A's slide-out finishing removes A and prepares B; with [A]
     * alone, the queue empties and nothing else runs.
     */
    override fun onSlideOutFinished() {
        toastView.setSlideListener(null)
        currentSlideInAnimator?.cancel()
        currentSlideOutAnimator?.cancel()
        synchronized(lock) {
            // Removal matches by equals, so the first entry equal to the current toast is the one
            // dropped.
            entriesQueue.removeFirstOccurrence(currentToastInfo)
            val newHead = entriesQueue.firstOrNull()
            if (newHead != null) {
                prepareToShowToast(newHead)
            }
        }
    }

    override fun onSlideInFinished() = Unit

    fun showToast(toastInfo: ToastInfo) {
        synchronized(lock) {
            // An empty queue means nothing is showing. Example: calling this for A then B shows A
            // at once, while B only waits in the queue.
            if (entriesQueue.isEmpty()) {
                prepareToShowToast(toastInfo)
            }
            entriesQueue.addLast(toastInfo)
        }
    }

    /**
     * Remove all resources associated with this manager and clear the message queue
     */
    fun clear() {
        // Only the queue and pending work are reset; currentToastInfo keeps its last value.
        synchronized(lock) {
            pendingTaskManager.cancelPendingTasks()
            entriesQueue.clear()
        }
    }

    private fun animateShowToast() {
        val slideIn = DraggableScrollView.slideInAnimator(toastView)
        slideIn.addListener(object : AbstractAnimatorListener() {
            // The hide step is chained to the end of the slide-in, so the toast's display time
            // starts only once it is fully shown.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideToast()
            }
        })
        pendingTaskManager.addPendingAnimator(slideIn)
        currentSlideInAnimator = slideIn
        slideIn.start()
    }

    private fun hideToast() {
        val slideOut = DraggableScrollView.slideOutAnimator(toastView)
        pendingTaskManager.addPendingAnimator(slideOut)
        currentSlideOutAnimator = slideOut
        // The toast's duration becomes the start delay of the slide-out, which keeps the toast
        // visible for that long.
        slideOut.startDelay = currentToastInfo.duration
        slideOut.start()
    }

    private fun prepareToShowToast(toastInfo: ToastInfo) {
        currentToastInfo = toastInfo

        toastView.setSlideListener(this)
        toastView.bind(toastInfo)

        // Waiting for pre-draw lets the bound content be laid out before the slide-in starts.
        val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // do this to prevent multiple predraw calls
                toastView.viewTreeObserver.removeOnPreDrawListener(this)

                // compute view size
                val width = toastView.width
                val height = toastView.height

                animateShowToast()

                // Returning true lets the current draw pass proceed.
                return true
            }
        }

        toastView.viewTreeObserver.addOnPreDrawListener(onPreDrawListener)

        pendingTaskManager.addPendingPreDrawListener(toastView, onPreDrawListener)
    }
}
