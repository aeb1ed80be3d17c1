package dosh.core.model.feed

import dosh.core.model.Image

/**
 * The background of a featured item: an image, or a video playlist with its thumbnail.
 */
sealed class FeedItemFeaturedBackground {
    data class AsImage(val image: Image) : FeedItemFeaturedBackground()

    data class AsVideo(val thumbnail: Image?, val playlist: String) : FeedItemFeaturedBackground()
}
