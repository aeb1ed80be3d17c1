/*
 * Gives divider rows of the filter list a holder built from the divider layout; it adds nothing of
 * its own to binding, so a divider row only shows its inflated view.
 */
package com.solsaren.poweredby.ui.feed.filter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ui.feed.filter.FeedFilterItemWrapper
import com.solsaren.poweredby.ui.feed.filter.FeedFilterListener

import dosh.core.ui.common.adapter.GenericViewHolder

internal class FeedFilterDividerViewHolder(itemView: View) : GenericViewHolder<FeedFilterItemWrapper.Divider, FeedFilterListener>(itemView) {

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FeedFilterDividerViewHolder {
            val itemView = layoutInflater.inflate(LayoutIds.feedFilterDividerLayout, parent, false)
            return FeedFilterDividerViewHolder(itemView)
        }
    }
}
