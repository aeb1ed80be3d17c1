/*
 * Collects work tied to a view's lifetime, running animators and pre-draw listeners, so all of it
 * can be stopped in one call. Each added item is wrapped in a task that knows how to undo it;
 * cancelPendingTasks undoes every one in insertion order and empties the list, so later calls
 * cancel only newly added work.
 */
package com.solsaren.poweredby.ui.utils

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver

class PendingTaskManager {

    private val pendingTasks: MutableList<CancelableTask> = arrayListOf()

    private interface CancelableTask {
        fun cancel()
    }

    private class CancelableAnimatorTask(private val animator: Animator) : CancelableTask {
        override fun cancel() {
            this.animator.cancel()
        }
    }

    private class CancelableOnPreDrawListenerTask(private val view: View, private val listener: ViewTreeObserver.OnPreDrawListener)
        : CancelableTask {
        override fun cancel() {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    fun cancelPendingTasks() {
        for(task in pendingTasks) {
            task.cancel()
        }
        pendingTasks.clear()
    }

    fun addPendingAnimator(animator: Animator) {
        pendingTasks.add(CancelableAnimatorTask(animator))
    }

    fun addPendingPreDrawListener(view: View, listener: ViewTreeObserver.OnPreDrawListener) {
        pendingTasks.add(CancelableOnPreDrawListenerTask(view, listener))
    }
}
