package com.solsaren.poweredby.ui.feed.filter

import dosh.core.ui.common.Differentiator

/**
 * The rows of the feed filter: a selector whose options are picked one at a time (RadioGroup) or
 * several at once (CheckBoxGroup), and the divider drawn between two selectors.
 */
internal sealed class FeedFilterItemWrapper : Differentiator {

    object Divider : FeedFilterItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator) = instance === this
        override fun areContentsTheSame(instance: Differentiator) = instance === this
    }

    data class RadioGroup(val id: String, val title: String, val items: List<Item>) : FeedFilterItemWrapper() {
        data class Item(val id: String, val title: String, var isChecked: Boolean)

        override fun areItemsTheSame(instance: Differentiator) = instance is RadioGroup && instance.id == id
        override fun areContentsTheSame(instance: Differentiator) = instance == this
    }

    data class CheckBoxGroup(val id: String, val title: String, val items: List<Item>) : FeedFilterItemWrapper() {
        data class Item(val id: String, val title: String, var isChecked: Boolean)

        override fun areItemsTheSame(instance: Differentiator) = instance is CheckBoxGroup && instance.id == id
        override fun areContentsTheSame(instance: Differentiator) = instance == this
    }
}
