package com.solsaren.poweredby.ui.feed

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.R

/**
 * Scrolls the feed back to its first row when the view model asks for it.
 */
internal class ResetScrollPositionObserver(private val fragment: FeedFragment) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.view?.findViewById<RecyclerView>(R.id.feedRecyclerView)?.scrollToPosition(0)
        }
    }
}
