/*
 * Copies the width and height of a full-width image card's aspect ratio into the app's AspectRatio
 * model, with no scaling or checks.
 */
package app.mapping

import app.feed.ContentFeedItemImageCardFullWidth
import dosh.core.model.AspectRatio

object AspectRatioMapper {
    fun toAspectRatio(data: ContentFeedItemImageCardFullWidth.AspectRatio2): AspectRatio {
        return AspectRatio(
            width = data.width(),
            height = data.height()
        )
    }
}
