package com.solsaren.poweredby.ui.feed.filter

import dosh.core.ui.common.adapter.GenericListener

/**
 * Told each time an option of a filter selector is ticked or cleared.
 */
internal interface FeedFilterListener : GenericListener<FeedFilterItemWrapper> {
    fun onOptionSelected(selectorId: String, optionId: String, isSelected: Boolean)
}
