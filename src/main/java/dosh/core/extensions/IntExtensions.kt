package dosh.core.extensions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils
import dosh.core.utils.ContextUtils
import kotlin.math.roundToInt

/**
 * Get an Int as a two digit string, e.g. 07 or 12
 *
 * @return Two digit string representation of Int
 */
fun Int.asTwoDigits(): String {
    // Pads only values below 10, so 7 gives "07" and 123 stays "123".
    return if (this < 10) "0$this" else this.toString()
}

/**
 * Get the string resource for @receiver if [context] is not null.
 *
 * @return String resource of [context] or "" if null.
 */
fun Int.asResString(context: Context? = ContextUtils.getContext()): String {
    return context?.getString(this) ?: ""
}

/**
 * Returns @receiver int color with [alpha] value applied
 */
@ColorInt
fun @receiver:ColorInt Int.colorWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    // Maps 0..1 to 0..255, so 0.5 gives 127.5, which rounds to 128.
    return ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
}
