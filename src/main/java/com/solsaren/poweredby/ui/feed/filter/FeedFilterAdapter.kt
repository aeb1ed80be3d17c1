/*
 * Builds the filter list's rows from wrapper items and picks a view holder by the item's class:
 * radio group, checkbox group or divider. The listener given at construction is handed to the base
 * adapter.
 */
package com.solsaren.poweredby.ui.feed.filter

import android.content.Context
import android.view.ViewGroup
import com.solsaren.poweredby.ui.feed.filter.view.FeedFilterCheckBoxGroupViewHolder
import com.solsaren.poweredby.ui.feed.filter.view.FeedFilterDividerViewHolder
import com.solsaren.poweredby.ui.feed.filter.view.FeedFilterRadioGroupViewHolder
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The feed filter's list: one row per selector, with dividers between them.
 */
internal class FeedFilterAdapter(context: Context, listener: FeedFilterListener) :
    GenericAdapter<FeedFilterItemWrapper, FeedFilterListener>(context, listener) {

    /**
     * Exact classes are the keys. Divider is an object, so every divider row uses its one entry,
     * and all three subclasses of the sealed wrapper have a holder.
     */
    override val viewHolderCreators: Map<Class<out FeedFilterItemWrapper>, (ViewGroup) -> GenericViewHolder<out FeedFilterItemWrapper, out FeedFilterListener>> =
        mapOf(
            FeedFilterItemWrapper.RadioGroup::class.java to { parent: ViewGroup -> FeedFilterRadioGroupViewHolder.create(layoutInflater, parent) },
            FeedFilterItemWrapper.CheckBoxGroup::class.java to { parent: ViewGroup -> FeedFilterCheckBoxGroupViewHolder.create(layoutInflater, parent) },
            FeedFilterItemWrapper.Divider::class.java to { parent: ViewGroup -> FeedFilterDividerViewHolder.create(layoutInflater, parent) }
        )
}
