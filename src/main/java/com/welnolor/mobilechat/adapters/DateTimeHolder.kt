/*
 * Renders a chat prompt that asks for a date, a time or both. The JSON body supplies the title,
 * the description, flags for which pickers to show and optional ISO UTC defaultDateTime,
 * minDateTime and maxDateTime values. For an unanswered message, bind picks the starting instant,
 * applies the bounds to the pickers and installs listeners. These listeners update local variables
 * captured by closures (calendar, tempCalendar, selectedDate, userSelectedDate, timeSelection).
 * The submit button reads those variables, sends a display string plus a JSON fragment through the
 * view model, completes the message and records its id in processedStateList, so later binds of
 * that message show only the answered state.
 */
package com.welnolor.mobilechat.adapters

import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.databinding.ViewDataBinding
import com.welnolor.mobilechat.BR
import com.welnolor.mobilechat.R
import com.welnolor.mobilechat.databinding.ChatrowDatetimePickerBinding
import com.welnolor.mobilechat.models.ADPChatMessage
import com.welnolor.mobilechat.utils.ChatLog
import com.welnolor.mobilechat.utils.parseJSONObject
import com.welnolor.mobilechat.viewmodels.ChatViewModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeHolder(
    private val binding: ViewDataBinding,
    private val viewModel: ChatViewModel
) : ChatViewHolder(binding.root) {

    /**
     * All picker state lives in locals of this call, so each bind starts from the body again and
     * the listeners see only that bind's values.
     */
    override fun bind(message: ADPChatMessage) {
        with(message) {
            body?.let {
                // A null result from parsing leaves the row unbound.
                parseJSONObject(it, "ChatViewHolders")?.let { bodyObject ->
                    val title = bodyObject.optString("title")
                    val description = bodyObject.optString("description")
                    // optBoolean gives false for a missing key, so with neither flag set both
                    // pickers are hidden and submit sends type "time" with the initial clock text.
                    val isDate = bodyObject.optBoolean("date")
                    val isTime = bodyObject.optBoolean("time")
                    var userSelectedDate = ""
                    var userSelectedTime = ""
                    var selectedDate = ""
                    var time: Date
                    var minDate: Date? = null
                    var maxDate: Date? = null
                    var timeSelection = ""
                    var calendarMin: Calendar? = null
                    var calendarMax: Calendar? = null

                    // The translation key falls back to "Submit".
                    binding.setVariable(BR.submitLabel, viewModel.translate("GLB_submit", "Submit"))
                    // Ids are added to this list on submit, which switches every later bind of the
                    // message to the answered branch below.
                    if (!viewModel.processedStateList.contains(message.id)) {
                        val dateContainer = this@DateTimeHolder.binding.root.findViewById<View>(R.id.dateContainer)
                        // Passing false here shows the unanswered state, while submit and
                        // processed messages pass true.
                        showHideContainerBasedOnState(false, this@DateTimeHolder.binding, dateContainer)
                        val calendar = Calendar.getInstance()
                        val timePicker: TimePicker = (binding as ChatrowDatetimePickerBinding).timePicker
                        val datePicker: DatePicker = (binding as ChatrowDatetimePickerBinding).datePicker
                        val currentDate = Date(calendar.time.time)
                        // 'Z' is a literal, so the parses below set the zone to UTC first to read
                        // the stamps as UTC, and Locale.US keeps the digits ASCII.
                        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        // Produces the human-readable date text, such as a three-letter month, a
                        // two-digit day and the year, in the device language.
                        val userSelectedDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

                        // The min date only becomes the initial date when no default date was parsed
                        var isDefaultDateParsed = false
                        val defaultDate = bodyObject.optString("defaultDateTime")
                        // A missing or empty defaultDateTime starts at now, and an unparseable one
                        // is logged and also falls back to now.
                        time = if (defaultDate.isNullOrEmpty()) {
                            currentDate
                        } else {
                            try {
                                isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                val date = isoDateFormat.parse(bodyObject.optString("defaultDateTime"))
                                isDefaultDateParsed = true
                                date
                            } catch (e: Exception) {
                                ChatLog.e("DateTimeHolder", "defaultDateTime Date Parse Error " + e.message)
                                currentDate
                            }
                        }

                        val minTimeString = bodyObject.optString("minDateTime")
                        if (!minTimeString.isNullOrEmpty()) {
                            try {
                                isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                minDate = isoDateFormat.parse(bodyObject.optString("minDateTime"))
                                if (!isDefaultDateParsed) {
                                    // The min instant becomes the starting point only when no
                                    // default was parsed, so a valid default always wins over the
                                    // min.
                                    time = Date(minDate?.time as Long)
                                }
                            } catch (e: Exception) {
                                ChatLog.e("DateTimeHolder", "minDateTime Date Parse Error  " + e.message)
                            }
                        }

                        val maxTimeString = bodyObject.optString("maxDateTime")
                        if (!maxTimeString.isNullOrEmpty()) {
                            try {
                                isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                maxDate = isoDateFormat.parse(bodyObject.optString("maxDateTime"))
                            } catch (e: Exception) {
                                ChatLog.e("DateTimeHolder", "maxDateTime Date Parse Error  " + e.message)
                            }
                        }
                        // Copies time so calendar never shares the Date object held by minDate.
                        time = Date(time.time)

                        calendar.time = time
                        selectedDate = userSelectedDateFormat.format(calendar.time)
                        // Both answer values start as the initial instant, so submitting without
                        // touching the pickers still sends a value.
                        userSelectedDate = isoDateFormat.format(calendar.time)
                        userSelectedTime = isoDateFormat.format(calendar.time)

                        // This copy is the one the listeners edit. The calendar keeps the initial
                        // clock time and takes the picked date.
                        val tempCalendar = Calendar.getInstance()
                        tempCalendar.time = Date(calendar.time.time)
                        timePicker?.let {
                            timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
                            timePicker.minute = calendar.get(Calendar.MINUTE)
                        }

                        if (maxDate != null) {
                            // The date picker gets the max as an upper bound, and calendarMax is
                            // kept for clamping the clock time in the time listener.
                            datePicker?.maxDate = maxDate.time
                            calendarMax = Calendar.getInstance()
                            calendarMax.time = Date(maxDate.time)
                        }
                        if (minDate != null) {
                            datePicker?.minDate = minDate.time
                            calendarMin = Calendar.getInstance()
                            calendarMin.time = Date(minDate.time)
                            // A min bound moves the time picker to the min's hour and minute only
                            // when no defaultDateTime set a clock time above.
                            if (!isDefaultDateParsed) {
                                timePicker?.hour = calendarMin.get(Calendar.HOUR_OF_DAY)
                                timePicker?.minute = calendarMin.get(Calendar.MINUTE)
                            }
                        } else {
                            // Without a min, the lower bound is set to the epoch.
                            datePicker?.minDate = 0
                        }
                        if (isDate) {
                            // The date picker is initialised and given a listener only when the
                            // date flag is set, starting on calendar's day.
                            datePicker?.init(
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            ) { _, year, monthOfYear, dayOfMonth ->
                                try {
                                    // The month is zero-based as DatePicker reports it, and
                                    // set(year, month, day) leaves the hour and minute in both
                                    // calendars unchanged.
                                    tempCalendar[year, monthOfYear] = dayOfMonth
                                    calendar[year, monthOfYear] = dayOfMonth
                                    selectedDate = userSelectedDateFormat.format(tempCalendar.time)
                                    isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                    userSelectedDate = isoDateFormat.format(tempCalendar.time)
                                } catch (e: Exception) {
                                    ChatLog.e("DateTimeHolder", "maxDateTime Date Parse Error " + e.message)
                                }
                                // Every date change overwrites userSelectedTime with the date
                                // value, and submit overwrites it again from tempCalendar.
                                userSelectedTime = userSelectedDate
                            }
                        }

                        // Starts as calendar's clock text, such as 14:05 becoming "02:05 PM", and
                        // is replaced only by the time listener.
                        timeSelection = format24HrTime(
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)
                        )
                        if (isTime) {
                            // Keeps the picked time within the min/max bounds
                            timePicker?.setOnTimeChangedListener { _, hourOfDay, minute ->
                                ChatLog.i("ChatViewHolders", "Date timeChange:  $hourOfDay - $minute")
                                // hr and min hold the clamped values. With a min of 09:30, picking
                                // 08:45 moves the picker to 09:30 and picking 09:10 moves only the
                                // minute to 30. With a max of 17:00, picking 18:20 moves the
                                // picker to 17:00.
                                var hr = hourOfDay
                                var min = minute
                                calendarMin?.let {
                                    // Only the clock time is compared with the bounds, not the
                                    // date. An hour before the min hour snaps to the min time.
                                    // The min hour with a smaller minute snaps only the minute.
                                    if (hourOfDay < calendarMin.get(Calendar.HOUR_OF_DAY)) {
                                        timePicker?.hour = calendarMin.get(Calendar.HOUR_OF_DAY)
                                        timePicker?.minute = calendarMin.get(Calendar.MINUTE)
                                        // The non-null assertions rely on timePicker coming from
                                        // the binding, so it is never null here.
                                        hr = timePicker?.hour!!
                                        min = timePicker?.minute!!
                                    } else if (hourOfDay == calendarMin.get(Calendar.HOUR_OF_DAY) && minute < calendarMin.get(
                                            Calendar.MINUTE
                                        )
                                    ) {
                                        timePicker?.minute = calendarMin.get(Calendar.MINUTE)
                                        min = timePicker?.minute!!
                                    }
                                }
                                calendarMax?.let {
                                    if (hourOfDay > calendarMax.get(Calendar.HOUR_OF_DAY)) {
                                        timePicker?.hour = calendarMax.get(Calendar.HOUR_OF_DAY)
                                        timePicker?.minute = calendarMax.get(Calendar.MINUTE)
                                        hr = timePicker?.hour!!; min = timePicker?.minute!!
                                    } else if (hourOfDay == calendarMax.get(Calendar.HOUR_OF_DAY)
                                        && minute > calendarMax.get(Calendar.MINUTE)
                                    ) {
                                        timePicker?.minute = calendarMax.get(Calendar.MINUTE)
                                        min = timePicker?.minute!!
                                    }
                                }
                                // Rebuilt from calendar (picked date, initial time) on every
                                // change, then given the clamped hour and minute.
                                tempCalendar.time = Date(calendar.time.time)
                                tempCalendar[Calendar.HOUR_OF_DAY] = hr
                                tempCalendar[Calendar.MINUTE] = min
                                // Each time change replaces the display text with the clamped
                                // time, for example hr 9 and min 30 giving "09:30 AM".
                                timeSelection = format24HrTime(hr, min)
                            }
                        }
                        datePicker?.visibility = if (isDate) View.VISIBLE else View.GONE
                        timePicker?.visibility = if (isTime) View.VISIBLE else View.GONE
                        binding.setVariable(BR.title, title)
                        binding.setVariable(BR.description, description)
                        (binding as ChatrowDatetimePickerBinding).submitButton.setOnClickListener {
                            // The container is looked up again because this lambda runs later, on
                            // click.
                            val dateContainer =
                                this@DateTimeHolder.binding.root.findViewById<View>(R.id.dateContainer)
                            showHideContainerBasedOnState(
                                true,
                                this@DateTimeHolder.binding,
                                dateContainer
                            )
                            val dateTimeObject = JSONObject()
                            try {
                                ChatLog.i("ChatViewHolders", "userSelectedDate timeZone: " + isoDateFormat.timeZone)
                                if (isDate) {
                                    // When the date picker is shown, the stamp is written in UTC
                                    // to match the literal 'Z' in the pattern.
                                    isoDateFormat!!.timeZone = TimeZone.getTimeZone("UTC")
                                }
                                // On submit the time value comes from tempCalendar, which by then
                                // holds the picked date and, after any time change, the clamped
                                // time.
                                userSelectedTime = isoDateFormat!!.format(tempCalendar.time)
                            } catch (e: Exception) {
                                ChatLog.e("DateTimeHolder", "setOnTimeChangedListener Date Parse Error  " + e.message)
                            }
                            // Sent as "dateTime": the date value when only the date picker is
                            // shown, otherwise the time value.
                            dateTimeObject.put("dateTime", if (isDate && !isTime) userSelectedDate else userSelectedTime)
                            val sendMessage: String
                            // Both flags set sends the date text and the time text on two lines,
                            // the date flag alone sends the date text, and otherwise only the time
                            // text is sent.
                            if (isDate && isTime) {
                                dateTimeObject.put("type", "date/time")
                                sendMessage = "$selectedDate\n$timeSelection"
                            } else if (isDate) {
                                dateTimeObject.put("type", "date")
                                sendMessage = selectedDate
                            } else {
                                dateTimeObject.put("type", "time")
                                sendMessage = timeSelection
                            }
                            // The second argument is a JSON fragment string, such as
                            // "userSelectedDateTime": {"dateTime":"…","type":"date"}.
                            viewModel?.sendMessageHelper(sendMessage, "\"userSelectedDateTime\": $dateTimeObject")
                            viewModel?.complete(message, false)
                            // The cast requires processedStateList to be an ArrayList at runtime,
                            // and the id is stored as a Long.
                            message.id?.let { id ->
                                (viewModel.processedStateList as ArrayList<Long>).add(id.toLong())
                            }
                        }
                    } else {
                        // Answered messages get only the text and the answered container, with no
                        // picker setup or listeners.
                        binding.setVariable(BR.title, title)
                        binding.setVariable(BR.description, description)
                        val dateContainer =
                            this@DateTimeHolder.binding.root.findViewById<View>(R.id.dateContainer)
                        showHideContainerBasedOnState(true, this@DateTimeHolder.binding, dateContainer)
                    }
                }
            }
        }
    }

    /**
     * Returns 12-hour text with a zero-padded hour and minute and an AM/PM suffix: 0 and 5 give
     * "12:05 AM", 12 and 30 give "12:30 PM", and 13 and 7 give "01:07 PM".
     */
    fun format24HrTime(hourOfDay: Int, minute: Int): String {
        val hr = if (hourOfDay == 0) {
            hourOfDay + 12
        } else if (hourOfDay > 12) {
            hourOfDay - 12
        } else {
            hourOfDay
        }
        // The suffix is chosen from the 24-hour input, so hour 12 is PM and hour 0 is AM.
        val format = if (hourOfDay >= 12) "PM" else "AM"
        return "${if (hr < 10) "0$hr" else "$hr"}:${if (minute < 10) "0$minute" else "$minute"} $format"
    }
}
