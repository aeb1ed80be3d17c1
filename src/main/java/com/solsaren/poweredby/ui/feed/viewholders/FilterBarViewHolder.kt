/*
 * Draws the filter bar header. The button's text falls back to a string resource when the bar has
 * no title. The chip row is rebuilt from scratch on every bind: the container is cleared, then one
 * TextView is created per selected option. Each chip's listener captures its own option and
 * reports the option's selectorId together with its id. The button's listener reports the bar's
 * whole selector list as it stood when the row was bound.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The feed's filter bar: a button that opens the filter modal with the bar's selectors, then one
 * chip per selected option; tapping a chip removes that option.
 */
class FilterBarViewHolder(itemView: View) :
    GenericViewHolder<FeedItemWrapper.HeaderItem.FilterBarItem, FeedListener>(itemView) {

    private val filterButton = itemView.findViewById<TextView>(R.id.filterBarButton)
    private val chips = itemView.findViewById<LinearLayout>(R.id.filterBarChips)

    override fun bind(wrapperItem: FeedItemWrapper.HeaderItem.FilterBarItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val filterBar = wrapperItem.headerItem.filterBar
        filterButton.text = filterBar.title ?: itemView.context.getString(R.string.feedFilterBarTitle)
        // The listener captures filterBar, so the selectors passed are those of the bar bound
        // last.
        filterButton.setOnClickListener { listener.onFilterBarButtonClicked(filterBar.selectors) }
        // Without this, rebinding a recycled holder would add the new chips after the old ones.
        chips.removeAllViews()
        // A null option list yields no chips, which leaves only the button.
        filterBar.selectedOptions.orEmpty().forEach { option ->
            chips.addView(TextView(itemView.context).apply {
                // The option's title is formatted into the chip string resource.
                text = itemView.context.getString(R.string.feedFilterChip, option.title)
                setBackgroundResource(R.drawable.feed_filter_chip)
                // Horizontal padding is CHIP_PADDING_DP and vertical padding is half of it: 8dp
                // sides and 4dp top and bottom, converted to pixels by getDp.
                setPadding(CHIP_PADDING_DP.getDp(), CHIP_PADDING_DP.getDp() / 2, CHIP_PADDING_DP.getDp(), CHIP_PADDING_DP.getDp() / 2)
                setOnClickListener { listener.onFilterBarRemoveButtonClicked(option.selectorId, option.id) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The start margin also applies to the first chip, so it is offset from the
                // container's start as well.
                marginStart = CHIP_PADDING_DP.getDp()
            })
        }
    }

    companion object {
        /**
         * The same dp value sets the chip padding (halved vertically) and the gap between chips.
         */
        private const val CHIP_PADDING_DP = 8

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FilterBarViewHolder =
            FilterBarViewHolder(layoutInflater.inflate(R.layout.feed_filter_bar, parent, false))
    }
}
