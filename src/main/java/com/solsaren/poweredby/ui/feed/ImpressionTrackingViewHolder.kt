/*
 * Base holder for feed rows that report their own visible impressions to FeedImpressionExtractor.
 */
package com.solsaren.poweredby.ui.feed

import android.view.View
import dosh.cae.event.ImpressionMetadata
import dosh.cae.spec.generated.ContentFeedSpec
import dosh.core.ui.common.adapter.GenericListener
import dosh.core.ui.common.adapter.GenericViewHolder

abstract class ImpressionTrackingViewHolder<WRAPPER, LISTENER : GenericListener<in WRAPPER>>(
    itemView: View
) : GenericViewHolder<WRAPPER, LISTENER>(itemView) {

    /**
     * Set on each bind after the superclass bind completes; it stays null until the first bind.
     */
    protected var lastWrapperItem: WRAPPER? = null

    companion object {
        /**
         * The event name is read once from a ContentFeedItemViewed spec instance and shared by all
         * subclasses.
         */
        val CONTENT_FEED_ITEM_VIEW_EVENT_NAME: String = ContentFeedSpec.ContentFeedItemViewed().name
    }

    override fun bind(wrapperItem : WRAPPER, listener : LISTENER) {
        super.bind(wrapperItem, listener)
        lastWrapperItem = wrapperItem
    }

    /**
     * A null result is treated by the extractor the same as no impressions.
     */
    abstract fun getVisibleImpressions(): List<ImpressionMetadata>?
}
