/*
 * bind rebuilds the rows from the given list each time it is called. Each row puts the day name in
 * a weighted view and the hours at the right end, and it bolds the row whose dayOfTheWeek equals
 * Calendar's number for today (Sunday 1 to Saturday 7).
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import dosh.core.model.HoursOfOperation
import java.util.Calendar

/**
 * A location's opening hours, one row a day ("Monday  9am - 5pm"); today's row is bold.
 */
class HoursOfOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(hours: List<HoursOfOperation>?) {
        // Old rows are dropped so rebinding replaces them; a null list leaves the view empty.
        removeAllViews()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        hours.orEmpty().forEach { day ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            val dayView = TextView(context).apply { text = day.displayableDayOfTheWeek }
            val hoursView = TextView(context).apply { text = day.hours }
            if (day.dayOfTheWeek == today) {
                dayView.setTypeface(dayView.typeface, Typeface.BOLD)
                hoursView.setTypeface(hoursView.typeface, Typeface.BOLD)
            }
            // Zero width with weight 1 makes the day name take the spare width, pushing the hours
            // to the right edge.
            row.addView(dayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(hoursView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
