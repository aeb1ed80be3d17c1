/*
 * Turns image fragments into Image models, carrying the URL over and translating the schema
 * ImageFit into the model's scaling mode.
 */
package app.mapping

import app.feed.ImageDetails
import dosh.core.model.Image
import dosh.schema.model.authed.type.ImageFit

object ImageMapper {

    /**
     * FILL and FIT map to their namesakes, and the schema's `$UNKNOWN` becomes ScalingMode.UNKNOWN
     * instead of failing.
     */
    private fun ImageFit.toScalingMode() : Image.ScalingMode {
        return when (this) {
            ImageFit.FILL -> Image.ScalingMode.FILL
            ImageFit.FIT -> Image.ScalingMode.FIT
            ImageFit.`$UNKNOWN` -> Image.ScalingMode.UNKNOWN
        }
    }
    fun toImage(data: ImageDetails): Image {
        return Image(
            url = data.url(),
            scalingMode = data.scalingMode().toScalingMode())
    }

    /**
     * Returns null for a null fragment.
     */
    fun toImageOrNull(data: ImageDetails?): Image? {
        return data?.let { toImage(it) }
    }
}
