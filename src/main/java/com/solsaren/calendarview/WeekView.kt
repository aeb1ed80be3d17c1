/*
 * A calendar page for a single week: it adds seven day views in one row and treats every day as
 * belonging to the page.
 */
package com.solsaren.calendarview

import android.annotation.SuppressLint

import java.util.ArrayList
import java.util.Calendar

/**
 * Display one week
 */
@SuppressLint("ViewConstructor")
internal class WeekView(view: MaterialCalendarView, firstViewDay: CalendarDay, firstDayOfWeek: Int) :
    CalendarPagerView(view, firstViewDay, firstDayOfWeek) {

    override fun populateDays(dayViews: ArrayList<DayView>, calendar: Calendar) {
        for (day in 0..6) {
            addDayView(dayViews, calendar)
        }
    }

    override fun isInPage(day: CalendarDay?): Boolean {
        return true
    }

    override fun getRows(): Int {
        // One week row plus one more row.
        return 2
    }
}
