/*
 * Maps an Image.ScalingMode to Glide's fit-center or center-crop scaling. The mode is either set
 * directly on the RequestOptions or appended after the caller's transformations in one
 * MultiTransformation.
 */
package com.solsaren.poweredby.ui.common.extensions

import android.graphics.Bitmap

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions

import dosh.core.model.Image

fun RequestOptions.setScaleMode(scalingMode: Image.ScalingMode?): RequestOptions {
    when (scalingMode) {
        Image.ScalingMode.FIT -> fitCenter()
        Image.ScalingMode.FILL -> centerCrop()
        Image.ScalingMode.UNKNOWN -> fitCenter()
        // A null mode adds no scaling call, and UNKNOWN falls back to fit-center.
        null -> Unit
    }
    return this
}

fun RequestOptions.transforms(scalingMode: Image.ScalingMode?, vararg transformations: Transformation<Bitmap>): RequestOptions {
    val transforms = transformations.toMutableList()
    when (scalingMode) {
        Image.ScalingMode.FIT -> transforms.add(FitCenter())
        Image.ScalingMode.FILL -> transforms.add(CenterCrop())
        Image.ScalingMode.UNKNOWN -> transforms.add(FitCenter())
        null -> Unit
    }
    // The caller's transformations run first and the scaling one runs last. With none of them and
    // a null mode, the receiver is returned as it is.
    return if (transforms.isEmpty()) this else transform(MultiTransformation(*transforms.toTypedArray()))
}
