/*
 * Pairs a content feed with a header that holds a title, an optional detail line and an image.
 */
package dosh.core.model.feed

import dosh.core.model.Image

data class ContentFeedCollection(
    val header: Header,
    val feed: ContentFeed
) {
    data class Header(
        val title: String,
        val detail: String?,
        val image: Image
    )
}
