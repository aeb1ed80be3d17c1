package com.solsaren.poweredby.ui.feed

import android.view.View
import androidx.lifecycle.Observer
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone

/**
 * Hands each new list of feed rows to the feed adapter. A null list (an empty feed that is still
 * loading) leaves the adapter as it is; rows hide the full-screen error, empty and loading area.
 */
internal class FeedObserver(private val fragment: FeedFragment) : Observer<List<FeedItemWrapper>?> {

    override fun onChanged(value: List<FeedItemWrapper>?) {
        value ?: return
        fragment.feedAdapter?.items = value
        if (value.isNotEmpty()) {
            fragment.view?.findViewById<View>(R.id.errorEmptyLoadingLayout)?.gone()
        }
    }
}
