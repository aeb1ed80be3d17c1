/*
 * Runs on each new empty-state value and does nothing while the fragment has no view. Null hides
 * only the empty layer and leaves the shared error, empty and loading container as it is. A value
 * shows both the container and the empty layer and fills in the layer's text and button.
 */
package com.solsaren.poweredby.ui.feed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

/**
 * Shows the feed's empty state (title, description and optional button, whose action is followed
 * as a deep link); null hides it.
 */
internal class EmptyFeedStatusObserver(private val fragment: FeedFragment) : Observer<EmptyState?> {

    override fun onChanged(value: EmptyState?) {
        val view = fragment.view ?: return
        val emptyLayer = view.findViewById<View>(R.id.emptyLayer)
        if (value == null) {
            emptyLayer.gone()
            return
        }
        view.findViewById<View>(R.id.errorEmptyLoadingLayout).visible()
        emptyLayer.visible()
        view.findViewById<TextView>(R.id.emptyTitleTextView).text = value.title
        view.findViewById<TextView>(R.id.emptyBodyTextView).apply {
            text = value.description
            // A description that is null or "" hides the body text view, so both look the same.
            if (value.description.isNullOrEmpty()) gone() else visible()
        }
        view.findViewById<Button>(R.id.emptyButton).apply {
            val button = value.button
            if (button == null) {
                gone()
            } else {
                visible()
                text = button.title
                // The click listener is set again on each value, so a tap follows the action of
                // the latest button.
                setOnClickListener { fragment.onDeepLinkAction(button.action) }
            }
        }
    }
}
