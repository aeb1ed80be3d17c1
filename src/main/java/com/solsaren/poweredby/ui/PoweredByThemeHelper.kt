/*
 * Applies PoweredByUiOptions to an inflated view. A background view is shown and tinted only when
 * the resolved background color differs from the default color. The logo and avatar styles are
 * converted to loader container styles and pushed to the loader. That loader defaults to the
 * LogoImageLoader object, so its settings are shared.
 */
package com.solsaren.poweredby.ui

import android.view.View
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.checklist.ThemeChecker.ColorResolver
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader

internal class PoweredByThemeHelper(
    private val uiOptions: PoweredByUiOptions? = null,
    private val loader: LogoImageLoader = LogoImageLoader
) {
    /**
     * This is an exhaustive when used as an expression, so adding a style value requires a new
     * branch here.
     */
    private fun DoshLogoStyle.toContainerStyle() = when (this) {
        DoshLogoStyle.CIRCLE -> LogoImageLoader.LogoContainerStyle.CIRCLE
        DoshLogoStyle.RECTANGLE -> LogoImageLoader.LogoContainerStyle.RECTANGLE
    }

    fun configure(view: View, colorResolver: ColorResolver = ColorResolver(view.context)) {
        val backgroundColorInt = colorResolver.resolveColor(ColorResources.backgroundColor)

        val defaultBackgroundColorInt = colorResolver.resolveColor(ColorResources.defaultBackgroundColor)

        // When the colors are equal, or the view has no background view, visibility and color are
        // left untouched.
        if (backgroundColorInt != defaultBackgroundColorInt) {
            view.findViewById<View>(ResourceIds.backgroundView)?.let {
                it.visibility = View.VISIBLE

                it.setBackgroundColor(backgroundColorInt)
            }
        }

        // A null uiOptions or a null style keeps the loader's existing container style.
        uiOptions?.logoStyle?.toContainerStyle()?.run {
            loader.setLogoContainerStyle(this)
        }

        uiOptions?.avatarStyle?.toContainerStyle()?.run {
            loader.setAvatarContainerStyle(this)
        }
    }
}
