/*
 * Maps a feed item to a featured background: an image, or a video with a thumbnail and playlist.
 * Null and every other item kind give null.
 */
package app.feed.mapping

import app.feed.ContentFeedItem
import app.feed.ImageDetails
import app.mapping.ImageMapper
import dosh.core.model.feed.FeedItemFeaturedBackground

object FeaturedBackgroundMapper {

    fun toFeaturedBackground(data: ContentFeedItem?): FeedItemFeaturedBackground? =
        when (data) {
            is ContentFeedItem.ContentFeedImage -> toAsImage(data.fragments().imageDetails())
            is ContentFeedItem.ContentFeedFeaturedVideo -> toAsVideo(data)
            else -> null
        }

    /**
     * The thumbnail goes through ImageMapper.toImageOrNull, whereas toAsImage uses toImage. The
     * playlist is passed on unchanged.
     */
    private fun toAsVideo(data: ContentFeedItem.ContentFeedFeaturedVideo?) =
        data?.let {
            FeedItemFeaturedBackground.AsVideo(
                thumbnail = ImageMapper.toImageOrNull(data.thumbnail().fragments().imageDetails()), playlist = data.playlist()
            )
        }

    /**
     * A null ImageDetails yields null rather than an AsImage.
     */
    private fun toAsImage(data: ImageDetails?) = data?.let { FeedItemFeaturedBackground.AsImage(ImageMapper.toImage(it)) }

}
