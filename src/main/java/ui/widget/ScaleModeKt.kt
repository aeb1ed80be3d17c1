/*
 * Applies a Glide crop for an image scaling mode, treating UNKNOWN like FIT and null as no change,
 * and returns the same builder.
 */
package ui.widget

import com.bumptech.glide.RequestBuilder
import dosh.core.model.Image.ScalingMode

fun RequestBuilder<*>.setScaleMode(scalingMode: ScalingMode?): RequestBuilder<*> {
    scalingMode?.let { mode ->
        when (mode) {
            ScalingMode.FIT -> centerInside()
            ScalingMode.FILL -> centerCrop()
            ScalingMode.UNKNOWN -> centerInside()
        }
    }
    return this
}
