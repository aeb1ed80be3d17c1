package dosh.core.model.feed

import dosh.core.model.Image

/**
 * A content feed screen. Holds the header kinds a feed_screen deep link can name.
 */
class ContentFeedScreen {
    sealed class Header {
        abstract val title: String

        data class Basic(override val title: String) : Header()

        data class Banner(
            override val title: String,
            val detail: String?,
            val image: Image?
        ) : Header()

        data class Logo(
            override val title: String,
            val subtitle: String?,
            val bannerImage: Image?,
            val logoImage: Image?,
            val backgroundImage: Image?
        ) : Header()
    }
}
