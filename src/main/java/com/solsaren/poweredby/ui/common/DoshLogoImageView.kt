package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import dosh.core.model.Image

/**
 * An image view for brand logos: loads the logo from its URL onto the SDK's logo background
 * (LogoImageLoader's current container style).
 */
class DoshLogoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun loadLogo(url: String, scalingMode: Image.ScalingMode = Image.ScalingMode.UNKNOWN) {
        LogoImageLoader.loadLogo(this, url, scalingMode)
    }
}
