/*
 * Builds the segment tabs anew on each bind. The selected id falls back to the first segment's id.
 * Each segment becomes a TextView with an equal share of the width, bold text and a background
 * when selected. Only tapping an unselected tab reaches the listener.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.graphics.Typeface
import android.view.Gravity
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
 * The feed's segment control: one tab per segment, the selected one (the first when none is
 * selected) highlighted. Tapping another tab asks the feed for that segment.
 */
class SegmentBarViewHolder(itemView: View) :
    GenericViewHolder<FeedItemWrapper.HeaderItem.SegmentBarItem, FeedListener>(itemView) {

    private val container = itemView.findViewById<LinearLayout>(R.id.segmentBarContainer)

    override fun bind(wrapperItem: FeedItemWrapper.HeaderItem.SegmentBarItem, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val segments = wrapperItem.headerItem.segments
        // With no segments the id is null, no tabs are built, and the container is left empty.
        val selectedId = wrapperItem.selectedSegmentId ?: segments.firstOrNull()?.id
        // Clearing first stops tabs piling up on a recycled holder.
        container.removeAllViews()
        segments.forEach { segment ->
            val selected = segment.id == selectedId
            // Width 0 with weight 1f gives every tab an equal share; three segments each take a
            // third.
            container.addView(TextView(itemView.context).apply {
                text = segment.title
                gravity = Gravity.CENTER
                isSelected = selected
                // The current typeface family is kept and only its style is switched.
                setTypeface(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                setPadding(0, PADDING_DP.getDp(), 0, PADDING_DP.getDp())
                // Resource 0 removes the background from unselected tabs.
                setBackgroundResource(if (selected) R.drawable.feed_segment_selected else 0)
                setOnClickListener {
                    // Tapping the selected tab does nothing.
                    if (segment.id != selectedId) listener.onSegmentControlClicked(segment.id)
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        private const val PADDING_DP = 8

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SegmentBarViewHolder =
            SegmentBarViewHolder(layoutInflater.inflate(R.layout.feed_segment_bar, parent, false))
    }
}
