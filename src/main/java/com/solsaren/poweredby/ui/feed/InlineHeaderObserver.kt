package com.solsaren.poweredby.ui.feed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.solsaren.poweredby.R

/**
 * Shows the inline header rows above the feed, with their background colour, and sets up the
 * shadow under them: its height and drawable, and whether scrolling the feed shows it.
 */
internal class InlineHeaderObserver(private val fragment: FeedFragment) : Observer<FeedViewModel.InlineHeaderData?> {

    override fun onChanged(value: FeedViewModel.InlineHeaderData?) {
        value ?: return
        val view = fragment.view ?: return
        fragment.inlineHeaderAdapter?.items = value.items
        view.findViewById<View>(R.id.inlineHeaderRecyclerView)
            .setBackgroundColor(ContextCompat.getColor(view.context, value.backgroundColorRes))
        view.findViewById<View>(R.id.inlineHeaderShadow).apply {
            layoutParams = layoutParams.apply { height = value.shadowHeight }
            if (value.shadowBackgroundRes != 0) setBackgroundResource(value.shadowBackgroundRes) else background = null
        }
        fragment.inlineHeaderShadowScrollListener?.hasScrollEffect = value.hasScrollEffect
    }
}
