package com.galratra.android.plugins.datetimepicker

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.DatePicker
import com.welnolor.wiselymobile.R
import java.util.Calendar

/**
 * A simple dialog containing an [android.widget.DatePicker].
 */
open class DatePickerDialog private constructor(context: Context, themeResId: Int, private var listener: OnDateSetListener?, calendar: Calendar?, private var year: Int, private var month: Int, private var dayOfMonth: Int) : AlertDialog(context, DatePickerDialog.resolveStyle(context, themeResId)), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    val datePicker: DatePicker

    /**
     * The callback used to indicate the user is done filling in
     * the date.
     */
    interface OnDateSetListener {

        /**
         * @param view the picker associated with the dialog
         * @param year the selected year
         * @param month the selected month (0-11 for compatibility with
         * [java.util.Calendar])
         * @param dayOfMonth th selected day of the month (1-31, depending
         * on month)
         */
        fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int)
    }

    init {

        val context = getContext()
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so root layout params are not applied; the dialog hosts the
        // picker through setView.
        datePicker = inflater.inflate(R.layout.date_picker_view, null) as DatePicker

        // A non-null calendar overrides the year, month and day arguments. The public constructor
        // always passes null, so its explicit values are used.
        if (calendar != null) {
            this.year = calendar.get(Calendar.YEAR)
            this.month = calendar.get(Calendar.MONTH)
            this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        }
        // Month is 0-based as in Calendar.MONTH. This call sets the initial date and registers
        // this dialog as the change listener at once.
        datePicker.init(this.year, this.month, this.dayOfMonth, this)

        setView(datePicker)
        // Both buttons route to onClick below.
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)
    }

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    constructor(context: Context, themeResId: Int, callBack: OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int) : this(context, themeResId, callBack, null, year, monthOfYear, dayOfMonth)

    /**
     * @param which The button that was clicked (ex.
     * [DialogInterface.BUTTON_POSITIVE]) or the position
     * of the item clicked
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            // With a null listener, OK does nothing beyond the dialog's default dismissal.
            DialogInterface.BUTTON_POSITIVE -> if (listener != null) {
                // Clearing focus commits any value still being typed into the picker's fields, so
                // the date read next is the one shown.
                datePicker.clearFocus()
                listener!!.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Keys must match onSaveInstanceState. getInt yields 0 for a missing key.
        val year = savedInstanceState.getInt(YEAR)
        val month = savedInstanceState.getInt(MONTH)
        val day = savedInstanceState.getInt(DAY)
        // Runs after super, so the picker ends on the saved date and keeps this dialog as its
        // listener.
        datePicker.init(year, month, day, this)
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt(YEAR, datePicker.year)
        state.putInt(MONTH, datePicker.month)
        state.putInt(DAY, datePicker.dayOfMonth)
        return state
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {
        datePicker.init(year, month, day, this)
    }

    companion object {

        private const val YEAR = "year"
        private const val MONTH = "month"
        private const val DAY = "day"

        // A theme id of 0 falls back to the current theme's date picker dialog theme
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun resolveStyle(context: Context, themeResId: Int): Int {
            return if (themeResId == 0) {
                val outValue = TypedValue()
                // Resolved from the current theme. Both the attribute and TargetApi date from
                // Lollipop.
                context.theme.resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true)
                outValue.resourceId
            } else {
                themeResId
            }
        }
    }
}
