package com.solsaren.poweredby.ui.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Watches a fragment's view for the soft keyboard: when the visible part of the window shrinks by
 * more than a quarter of the view's height, the keyboard counts as open, and the callback gets the
 * change with the keyboard's height. Stops when the fragment's view is destroyed.
 */
class FragmentKeyboardHelper(
    fragment: Fragment,
    private val onKeyboardVisibilityChanged: (isOpen: Boolean, keyboardHeight: Int) -> Unit
) {
    var isKeyboardVisible: Boolean = false
        private set

    private val rootView = fragment.requireView()
    private val visibleFrame = Rect()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = rootView.rootView.height
        val keyboardHeight = screenHeight - visibleFrame.bottom
        val isOpen = keyboardHeight > screenHeight / 4
        if (isOpen != isKeyboardVisible) {
            isKeyboardVisible = isOpen
            onKeyboardVisibilityChanged(isOpen, if (isOpen) keyboardHeight else 0)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
