/*
 * Wraps a featured feed item with a locked flag for list diffing: identity is the item id, while
 * content equality compares chosen display fields plus the flag. Every comparison first checks
 * that the other instance is an Item.
 */
package com.solsaren.poweredby.ui.feed.viewholders.featured

import dosh.core.SectionContentItem
import dosh.core.ui.common.Differentiator

sealed class FeaturedItemWrapper : Differentiator {
    data class Item(val item: SectionContentItem.ContentFeedItemFeatured, val locked: Boolean) : FeaturedItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Item && instance.item.id == item.id
        }

        /**
         * Only the listed fields and locked count, so a change elsewhere in the item leaves the
         * contents equal.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return instance is Item
                    &&
                    instance.item.analytics == item.analytics
                    && instance.item.background == item.background
                    && instance.item.displaySize == item.displaySize
                    && instance.item.iconUrl == item.iconUrl
                    && instance.item.actionButton == item.actionButton
                    && instance.item.pill == item.pill
                    && instance.item.title == item.title
                    && instance.item.subtitle == item.subtitle
                    && instance.locked == locked
        }
    }
}
