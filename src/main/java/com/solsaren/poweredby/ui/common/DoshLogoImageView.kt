package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import dosh.core.model.Image

/**
 * A frame for brand logos: its [logo] image is loaded from a URL onto the SDK's logo background
 * (LogoImageLoader's current container style).
 */
class DoshLogoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val logo: ImageView = ImageView(context).apply { id = R.id.logo }

    init {
        addView(logo, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadLogo(url: String, scalingMode: Image.ScalingMode = Image.ScalingMode.UNKNOWN) {
        LogoImageLoader.loadLogo(logo, url, scalingMode)
    }
}
