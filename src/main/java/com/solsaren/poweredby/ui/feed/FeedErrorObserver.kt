package com.solsaren.poweredby.ui.feed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.exceptions.FeedLoadException

/**
 * Shows the feed's error layer with the error's message and a retry button that refreshes the
 * feed; a null value or an exception without an error hides it.
 */
internal class FeedErrorObserver(private val fragment: FeedFragment) : Observer<FeedLoadException?> {

    override fun onChanged(value: FeedLoadException?) {
        val view = fragment.view ?: return
        val errorLayer = view.findViewById<View>(R.id.errorLayer)
        if (value?.error == null) {
            errorLayer.gone()
            return
        }
        view.findViewById<View>(R.id.errorEmptyLoadingLayout).visible()
        errorLayer.visible()
        view.findViewById<TextView>(R.id.errorBodyTextView).text =
            value.message ?: fragment.getString(R.string.errorMessage)
        view.findViewById<View>(R.id.errorButton).setOnClickListener {
            errorLayer.gone()
            fragment.refresh()
        }
    }
}
