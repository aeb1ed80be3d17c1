package com.solsaren.poweredby.ui.utils

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as f_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i_2
import com.bumptech.glide.load.resource.bitmap.FitCenter as j_2
import dosh.core.model.Image

object GlideHelper {

    /**
     * Maps an image scaling mode to the bitmap transformation to apply.
     */
    fun getTransformationForScalingMode(scalingMode: Image.ScalingMode): f_2 {
        return when (scalingMode) {
            Image.ScalingMode.FIT -> j_2()
            Image.ScalingMode.FILL -> i_2()
            // UNKNOWN gets the same transformation as FIT.
            Image.ScalingMode.UNKNOWN -> j_2()
        }
    }
}
