/*
 * A horizontal, vertically centred row of an icon and a text that shows an offer's end date.
 * updateExpiration writes the date into the text as a short month name and a day, and shows or
 * hides the icon according to the given mode. The icon's drawable and the text colour come from
 * setCalendarResId and setTextColor, which can be called in any order.
 */
package com.solsaren.poweredby.ui.boost

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.solsaren.poweredby.R
import org.joda.time.DateTime

/**
 * The "expires on" line under a boost toggle or activation: a calendar icon and the offer's end
 * date. Without an end date the line is empty.
 */
class BoostExpiration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val calendarView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(calendarView)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // A 4 dp gap turned into pixels and truncated: at density 2.0 it is 8 px, at 1.5 it is
            // 6 px.
            marginStart = (4 * resources.displayMetrics.density).toInt()
        })
    }

    fun updateExpiration(expiration: DateTime?, mode: BoostExpirationMode = BoostExpirationMode()) {
        if (expiration == null) {
            textView.text = null
            calendarView.visibility = GONE
            return
        }
        textView.text = context.getString(R.string.boostExpiresOn, expiration.toString(DATE_PATTERN))
        // The mode defaults to showing the icon, so a caller that passes no mode gets it.
        calendarView.visibility = if (mode.showCalendarIcon) VISIBLE else GONE
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setCalendarResId(@DrawableRes resId: Int) {
        calendarView.setImageResource(resId)
    }

    private companion object {
        const val DATE_PATTERN = "MMM d"
    }
}
