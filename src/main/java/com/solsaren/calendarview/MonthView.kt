/*
 * A calendar page for one month, built as six rows of seven day views; a day counts as in the page
 * only when its month equals the month of the page's first shown day.
 */
package com.solsaren.calendarview

import android.annotation.SuppressLint

import java.util.ArrayList
import java.util.Calendar

/**
 * Display one month
 */
@SuppressLint("ViewConstructor")
class MonthView internal constructor(
    view: MaterialCalendarView,
    month: CalendarDay,
    firstDayOfWeek: Int,
) : CalendarPagerView(view, month, firstDayOfWeek) {

    override fun populateDays(dayViews: ArrayList<DayView>, calendar: Calendar) {
        for (week in 0..5) {
            for (day in 0..6) {
                addDayView(dayViews, calendar)
            }
        }
    }

    override fun isInPage(day: CalendarDay?): Boolean {
        return day?.month == firstViewDay?.month
    }

    override fun getRows(): Int {
        // The six week rows built in populateDays plus one more row.
        return 7
    }

    fun getMonth(): CalendarDay? = firstViewDay
}
