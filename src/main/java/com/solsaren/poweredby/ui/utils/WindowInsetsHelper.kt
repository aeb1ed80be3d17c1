/*
 * Routes window insets from a root view's apply-insets listener to a chosen top view and to two
 * listeners. handleInsets installs the listener. Each time insets arrive they are stored here and
 * in WindowInsetCache, then added to the top view's starting top padding and, when asked, to the
 * root's starting bottom padding, and finally passed to both listeners. setTopViewForInsets may
 * come before or after the first insets, because it reapplies any stored ones.
 */
package com.solsaren.poweredby.ui.utils

import android.view.View
import android.view.WindowInsets

/**
 * Applies the window insets to a screen: the top inset goes to the top view (its top padding), the
 * bottom one to the root when padding is asked for. Keeps the last insets for later reads.
 */
class WindowInsetsHelper {

    interface Listener {
        fun onWindowInsetsApplied(bottomInset: Int, leftInset: Int)
    }

    interface InsetsSetListener {
        fun onInsetsSet(rootLayout: View)
    }

    @get:JvmName("lastInsetsValue")
    var lastInsets: WindowInsets? = null
        private set

    private var topView: View? = null
    /**
     * Top padding the top view had when it was set. Each apply adds the inset to this base instead
     * of to the last result: a base of 8 with an inset of 24 gives 32 every time, not 56 on the
     * second call.
     */
    private var topViewPaddingTop = 0
    private var listener: Listener? = null
    private var insetsSetListener: InsetsSetListener? = null

    fun getLastInsets(): WindowInsets? = lastInsets

    fun setTopViewForInsets(view: View?) {
        topView = view
        topViewPaddingTop = view?.paddingTop ?: 0
        lastInsets?.let { applyTop(it) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setListener(listener: InsetsSetListener) {
        insetsSetListener = listener
    }

    fun handleInsets(root: View, padding: Boolean = true) {
        // Captured once, before the listener exists, for the same reason: the bottom padding
        // becomes this value plus the bottom inset.
        val rootPaddingBottom = root.paddingBottom
        root.setOnApplyWindowInsetsListener { view, insets ->
            lastInsets = insets
            WindowInsetCache.lastWindowInset = insets
            applyTop(insets)
            if (padding) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, rootPaddingBottom + insets.systemWindowInsetBottom)
            }
            listener?.onWindowInsetsApplied(insets.systemWindowInsetBottom, insets.systemWindowInsetLeft)
            insetsSetListener?.onInsetsSet(view)
            insets
        }
        // An attached root gets a fresh dispatch now; a detached one receives its insets when it
        // attaches.
        if (root.isAttachedToWindow) root.requestApplyInsets()
    }

    private fun applyTop(insets: WindowInsets) {
        topView?.let {
            it.setPadding(it.paddingLeft, topViewPaddingTop + insets.systemWindowInsetTop, it.paddingRight, it.paddingBottom)
        }
    }
}
