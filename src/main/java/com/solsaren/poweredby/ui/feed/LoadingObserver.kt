/*
 * Turns each loading mode into the visibility of the full-screen dots and message, and does
 * nothing while the fragment has no view.
 */
package com.solsaren.poweredby.ui.feed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.BouncingDotsView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

/**
 * Shows the feed's full-screen loading dots, with the loading message when the mode asks for it,
 * and hides them when nothing is loading.
 */
internal class LoadingObserver(private val fragment: FeedFragment) : Observer<LoadingMode?> {

    override fun onChanged(value: LoadingMode?) {
        val view = fragment.view ?: return
        val dots = view.findViewById<BouncingDotsView>(R.id.bouncingDots)
        val message = view.findViewById<TextView>(R.id.loadingMessageTextView)
        // Null and NOT_LOADING both take the else branch. Example: LOADING_DOTS shows the
        // container and the dots and hides the message; LOADING_DOTS_MESSAGE shows the message as
        // well.
        when (value) {
            LoadingMode.LOADING_DOTS, LoadingMode.LOADING_DOTS_MESSAGE -> {
                view.findViewById<View>(R.id.errorEmptyLoadingLayout).visible()
                dots.visible()
                dots.start()
                if (value == LoadingMode.LOADING_DOTS_MESSAGE) message.visible() else message.gone()
            }
            else -> {
                // The dots are stopped before they are hidden. The shared container stays visible
                // because it also holds the error and empty layers.
                dots.stop()
                dots.gone()
                message.gone()
            }
        }
    }
}
