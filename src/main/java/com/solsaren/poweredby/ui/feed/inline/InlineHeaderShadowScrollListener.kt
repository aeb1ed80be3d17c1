/*
 * Fades a header shadow in once the RecyclerView is scrolled away from the top and out when it
 * returns to the top, but only while hasScrollEffect is true. Turning hasScrollEffect on or off
 * registers or unregisters this object as the list's scroll listener. shadowShowing ensures each
 * fade runs only when the state changes. onViewDestroyed drops both view references, after which
 * toggling hasScrollEffect does nothing.
 */
package com.solsaren.poweredby.ui.feed.inline

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.ui.common.extensions.fadeIn
import com.solsaren.poweredby.ui.common.extensions.fadeOut

internal class InlineHeaderShadowScrollListener(
    private var inlineHeaderShadow: View?,
    private var recyclerView: RecyclerView?
) : RecyclerView.OnScrollListener() {

    var hasScrollEffect: Boolean = false
        set(value) {
            field = value
            if (value) {
                recyclerView?.addOnScrollListener(this)
            } else {
                recyclerView?.removeOnScrollListener(this)
            }
        }

    /**
     * This flag makes repeated scroll events that keep the same state leave the shadow alone.
     */
    private var shadowShowing = false

    private fun fadeIn() {
        if (!shadowShowing) {
            shadowShowing = true
            inlineHeaderShadow?.fadeIn()
        }
    }

    fun fadeOut() {
        if (shadowShowing) {
            shadowShowing = false
            // INVISIBLE keeps the shadow's layout space, so hiding it does not move the views
            // around it.
            inlineHeaderShadow?.fadeOut(visibility = View.INVISIBLE)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!hasScrollEffect) return

        // An offset of 0 means the list is at its top; any positive offset, even 1 px, shows the
        // shadow.
        val scrollPosition = recyclerView.computeVerticalScrollOffset()
        if (scrollPosition.isOnTop()) {
            fadeOut()
        } else {
            fadeIn()
        }
    }

    private fun Int.isOnTop(): Boolean {
        return this == 0
    }

    fun onViewDestroyed() {
        // The shadow's showing flag is not reset here.
        inlineHeaderShadow = null
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }
}
