/*
 * Extends Item with the controller to invoke, optional phone and tablet hide flags, an optional
 * photo URL holder and a mutable bitmap.
 */
package com.galratra.android.models.journey

import android.graphics.Bitmap

class SpringboardItem(
    identifier: String, title: String, titleToken: String, val controllerToInvoke: ControllerToInvoke,
    val hideOnPhone: Boolean? = null,
    val hideOnTablet: Boolean? = null,
    val photoApi: PhotoApi? = null,
    var bitmapImage: Bitmap? = null
) : Item(identifier, title, titleToken)
