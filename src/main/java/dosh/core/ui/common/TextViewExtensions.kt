/*
 * Sets a TextView's typeface from a bundled font resource of bold, regular or medium weight. When
 * that lookup throws Resources.NotFoundException, it falls back to a matching system typeface.
 */
package dosh.core.ui.common

import android.content.res.Resources
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import dosh.core.R

internal fun TextView.markOtBold(){
    try {
        typeface = ResourcesCompat.getFont(context, R.font.dosh_font_bold)
    } catch (e: Resources.NotFoundException) {
        typeface = Typeface.DEFAULT_BOLD
    }
}

internal fun TextView.markOtBook(){
    try {
        typeface = ResourcesCompat.getFont(context, R.font.dosh_font_regular)
    } catch (e: Resources.NotFoundException) {
        // The platform family name "sans-serif" gives a regular-weight fallback, and
        // "sans-serif-medium" is used below for the medium weight.
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }

}

internal fun TextView.markOtMedium(){
    try {
        typeface = ResourcesCompat.getFont(context, R.font.dosh_font_medium)
    } catch (e: Resources.NotFoundException) {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
