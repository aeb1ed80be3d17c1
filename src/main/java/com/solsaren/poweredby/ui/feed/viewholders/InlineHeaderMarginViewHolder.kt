/*
 * A spacer row: a plain View built in code, full width and a fixed height, with no bind of its
 * own. Every margin item therefore looks the same wherever the inline header places one.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The space the inline header puts before, between and after its rows.
 */
class InlineHeaderMarginViewHolder(itemView: View) :
    GenericViewHolder<FeedItemWrapper.HeaderItem.InlineHeaderMargin, FeedListener>(itemView) {

    companion object {
        /**
         * The height is converted to pixels by getDp when each spacer is created.
         */
        private const val MARGIN_DP = 8

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): InlineHeaderMarginViewHolder {
            val view = View(layoutInflater.context).apply {
                // RecyclerView.LayoutParams are used because this view is the row itself; the
                // height is fixed at 8dp and the width matches the list.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MARGIN_DP.getDp())
            }
            return InlineHeaderMarginViewHolder(view)
        }
    }
}
