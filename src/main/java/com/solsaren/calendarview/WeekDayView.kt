/*
 * A centered text label for one weekday, whose text comes from its current formatter applied to
 * the stored day number.
 */
package com.solsaren.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.solsaren.calendarview.format.WeekDayFormatter

import java.util.Calendar

@SuppressLint("ViewConstructor")
public class WeekDayView(context: Context, dayOfWeek: Int) : AppCompatTextView(context) {
    private var dayOfWeek: Int
    private var weekDayFormatter: WeekDayFormatter

    init {
        this.dayOfWeek = dayOfWeek
        this.weekDayFormatter = WeekDayFormatter.createDefault()
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
        setDayOfWeek(dayOfWeek)
    }

    fun setDayOfWeek(day: Int) {
        dayOfWeek = day
        setText(weekDayFormatter.format(day))
    }

    fun setTypeFace(typeFace: Typeface) {
        setTypeface(typeFace)
    }

    fun setWeekDayFormatter(formatter: WeekDayFormatter?) {
        // A null formatter falls back to the default, and the label is re-rendered at once with
        // the new formatter.
        weekDayFormatter = formatter ?: WeekDayFormatter.createDefault()
        setDayOfWeek(dayOfWeek)
    }

    fun setDayOfWeek(calendar: Calendar) {
        // The weekday is taken from the Calendar through DayOfWeekUtils, then handled by the Int
        // overload.
        setDayOfWeek(DayOfWeekUtils.getDayOfWeek(calendar))
    }
}
