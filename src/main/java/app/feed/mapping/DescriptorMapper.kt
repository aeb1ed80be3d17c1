/*
 * Turns a feed card's descriptor into the core Descriptor model by dispatching on its concrete
 * type. The result is a pill, made of text plus a mapped style, or a plain string descriptor.
 */
package app.feed.mapping

import app.feed.ContentFeedItemCard
import app.feed.FeedItemPillDetails
import dosh.core.model.feed.Descriptor

object DescriptorMapper {
    fun toDescriptor(data: ContentFeedItemCard.ContentFeedItemCardDescriptor?): Descriptor? {
        // A null input and any other descriptor subtype both yield null.
        return when (data) {
            is ContentFeedItemCard.AsFeedItemPill -> toFeedItemPill(details = data.fragments().feedItemPillDetails())
            is ContentFeedItemCard.AsContentFeedItemCardStringDescriptor -> toContentFeedItemCardString(data = data)
            else -> null
        }
    }

    private fun toContentFeedItemCardString(data: ContentFeedItemCard.AsContentFeedItemCardStringDescriptor) =
        Descriptor.ContentFeedItemCardString(data.text())

    /**
     * A null details argument yields null through the safe-call run instead of building a pill.
     */
    fun toFeedItemPill(details: FeedItemPillDetails?) = details?.run {
        Descriptor.FeedItemPill(
            text = this.text(),
            style = PillStyleMapper.toPillStyle(this.style())
        )
    }
}
