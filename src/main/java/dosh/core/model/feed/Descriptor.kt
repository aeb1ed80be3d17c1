package dosh.core.model.feed

/**
 * The small text shown on a feed card: a plain string or a coloured pill.
 */
sealed class Descriptor {
    data class ContentFeedItemCardString(val text: String) : Descriptor()

    data class FeedItemPill(val text: String, val style: PillStyle) : Descriptor()
}
