package dosh.core.model

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * A colour given by the server: a hex value or one of the theme's colours, each with an alpha.
 */
sealed class DynamicColor : java.io.Serializable {
    abstract val alpha: Float

    /**
     * The colour as packed ARGB: a hex value is parsed ("#" optional), a theme colour is taken as
     * it is; the alpha (0..1) replaces the colour's own.
     */
    fun color(context: Context): Int {
        val rgb = when (this) {
            is DynamicHexColor -> Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
            is DynamicThemeColor -> argb
        }
        return ColorUtils.setAlphaComponent(rgb, (alpha.coerceIn(0f, 1f) * 255).toInt())
    }

    /**
     * True when text over this colour reads better dark: the colour is light (luminance above 0.5).
     */
    fun darkText(context: Context): Boolean = ColorUtils.calculateLuminance(color(context) or 0xFF000000.toInt()) > 0.5
}

data class DynamicHexColor(val hex: String, override val alpha: Float) : DynamicColor()

data class DynamicThemeColor(val argb: Int, override val alpha: Float) : DynamicColor()
