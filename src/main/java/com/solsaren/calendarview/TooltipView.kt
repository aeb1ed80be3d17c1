/*
 * An abstract overlay that is pinned to a day view and animated in and out. Assigning dates drives
 * visibility, whose setter runs the show or hide animation; assigning dayView repositions it
 * through the subclass's attachToDayView and replays show when already visible. show does nothing
 * until both dates and a day view are set.
 */
package com.solsaren.calendarview

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

abstract class TooltipView protected constructor(context: Context, mcv: MaterialCalendarView?) : FrameLayout(context) {
    protected val mcv: MaterialCalendarView? = mcv
    var dayView: DayView? = null
        set(selectedView) {
            // Reassigning the same view skips repositioning; a null view is stored but leaves the
            // overlay where it was.
            if (selectedView == field) return
            field = selectedView
            if (selectedView != null) {
                updatePosition()
                if (visible) show()
            }
        }

    var topbarHeight: Int = 0

    var dates: Array<CalendarDay>? = null
        set(dates) {
            field = dates
            // Any non-null array, even an empty one, makes the overlay visible.
            visible = dates != null
        }

    var visible: Boolean = false
        set(visible) {
            if (visible == field) return
            if (visible) {
                show()
            } else {
                hide()
            }
            field = visible
        }

    abstract fun attachToDayView(dayView: DayView?)

    private fun hide() {
        animate().alpha(0f).scaleX(0f).scaleY(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { setVisibility(INVISIBLE) }
            .start()
    }

    private fun show() {
        if (dates == null || dayView == null) return
        animate().alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(350)
            .setInterpolator(OvershootInterpolator())
            .withStartAction {
                setVisibility(VISIBLE)
            }
            .start()
    }

    fun updatePosition() {
        if (dayView != null) {
            attachToDayView(dayView)
        }
    }

    fun remeasure() {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    }

    companion object
}
