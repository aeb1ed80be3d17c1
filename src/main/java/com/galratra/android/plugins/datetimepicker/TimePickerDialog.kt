package com.galratra.android.plugins.datetimepicker

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TimePicker
import com.welnolor.wiselymobile.R

/**
 * A simple dialog containing an [android.widget.TimePicker].
 */
open class TimePickerDialog
/**
 * Creates a new time picker dialog.
 *
 * @param context the parent context
 * @param themeResId the theme to apply to this dialog
 * @param timeSetListener the listener to call when the time is set
 * @param hour the initial hour
 * @param minute the initial minute
 * @param is24HourView whether this is a 24 hour view, or AM/PM
 */
(context: Context, themeResId: Int,  private val timeSetListener: OnTimeSetListener, hour: Int,  minute: Int, // Initial value of the TimePicker
 is24HourView: Boolean) : AlertDialog(context, TimePickerDialog.resolveStyle(context, themeResId)), DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
    private val timePicker: TimePicker

    // Before Android O there is no validateInput, so input always counts as valid. From O on, the
    // picker itself checks typed text.
    @get:TargetApi(Build.VERSION_CODES.O)
    private val isValidInput: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && timePicker.validateInput()

    /**
     * The callback interface used to indicate the user is done filling in
     * the time (they clicked on the OK button).
     */
    interface OnTimeSetListener {

        /**
         * @param view The view associated with this listener.
         * @param hourOfDay The hour that was set.
         * @param minute The minute that was set.
         */
        fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int)
    }

    init {
        val context = getContext()
        val inflater = LayoutInflater.from(context)
        timePicker = inflater.inflate(R.layout.time_picker_dialog_view, null) as TimePicker

        // Whatever the display mode, currentHour stays 0-23.
        timePicker.setIs24HourView(is24HourView)

        timePicker.currentHour = hour
        timePicker.currentMinute = minute
        // Registered after the initial hour and minute are set, so those writes do not reach
        // onTimeChanged.
        timePicker.setOnTimeChangedListener(this)

        setView(timePicker)

        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {}

    // hourOfDay is 0-23 even in AM/PM view, for example 13 for 1 PM.
    fun setTime(hourOfDay: Int, minute: Int) {
        timePicker.currentHour = hourOfDay
        timePicker.currentMinute = minute
    }

    /**
     * @param which The button that was clicked
     */
    override fun onClick(d: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            // Invalid typed input on OK skips the listener. The dialog still dismisses by default.
            DialogInterface.BUTTON_POSITIVE -> if (isValidInput) {
                timePicker.clearFocus()
                timeSetListener.onTimeSet(timePicker, timePicker.currentHour, timePicker.currentMinute)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Keys must match onSaveInstanceState. getInt yields 0 and getBoolean false when absent.
        val hour = savedInstanceState.getInt("hour")
        val minute = savedInstanceState.getInt("minute")
        // The 24-hour mode is saved too, since the constructor argument is not kept in a field.
        timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePicker.currentHour = hour
        timePicker.currentMinute = minute
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("hour", timePicker.currentHour)
        state.putInt("minute", timePicker.currentMinute)
        state.putBoolean("is24hour", timePicker.`is24HourView`)
        return state
    }

    companion object {

        // A theme id of 0 falls back to the current theme's time picker dialog theme
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun resolveStyle(context: Context, themeResId: Int): Int {
            return if (themeResId == 0) {
                val outValue = TypedValue()
                // Resolved from the current theme. Both the attribute and TargetApi date from
                // Lollipop.
                context.theme.resolveAttribute(android.R.attr.timePickerDialogTheme, outValue, true)
                outValue.resourceId
            } else {
                themeResId
            }
        }
    }
}
