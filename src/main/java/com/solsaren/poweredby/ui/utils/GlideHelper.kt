/*
 * Picks the Glide transformation for an image's scaling mode: FILL crops to the center, while FIT
 * and UNKNOWN both scale the whole image to fit.
 */
package com.solsaren.poweredby.ui.utils

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import dosh.core.model.Image

object GlideHelper {

    fun getTransformationForScalingMode(scalingMode: Image.ScalingMode): BitmapTransformation {
        return when (scalingMode) {
            Image.ScalingMode.FIT -> FitCenter()
            Image.ScalingMode.FILL -> CenterCrop()
            Image.ScalingMode.UNKNOWN -> FitCenter()
        }
    }
}
