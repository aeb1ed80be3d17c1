/*
 * Runs a ticking clock for data binding. init starts a coroutine on the main dispatcher that
 * checks the time every 100 ms. When the second changes, it asks punchManager.selraTorManager for
 * an adjusted time and the user's time zone, then formats the date, time and AM/PM into observable
 * fields. onCleared ends the loop and cancels the job that owns the coroutine.
 */
package com.galratra.android.selrator.viewmodel

import android.os.Handler
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.galratra.android.selrator.PunchManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SelraTorClockViewModel(
        val punchManager: PunchManager
) : ViewModel() {

    /**
     * Starting at -1 guarantees the first check differs from any real second, from 0 to 59, so the
     * texts fill at once.
     */
    var lastSecond: Long = -1L
    private val job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    var stopped = false
        private set

    private val handler = Handler()

    /* Texts to display */
    val dateText = ObservableField<String>()
    val timeText = ObservableField<String>()
    val amPmText = ObservableField<String>()

    companion object {

        fun formatTime(pattern: String, zone: TimeZone, timeInLong: Long): String {
            // A new formatter is made for each call. Its zone is set before formatting, so the
            // output uses the user's zone rather than the device's.
            return SimpleDateFormat(pattern, Locale.getDefault()).run {
                this.timeZone = zone
                format(timeInLong)
            }
        }
    }

    private fun updateTexts(timeZone: TimeZone, time: Long) {
        dateText.set(formatTime("MMM d", timeZone, time))
        timeText.set(formatTime("h:mm:ss", timeZone, time))
        amPmText.set(formatTime("a", timeZone, time))
    }

    fun startClock() {
        scope.launch {
            while(!stopped) {
                val timeMillis = Calendar.getInstance().timeInMillis
                // This gives the second within the minute: for example, 125300 ms becomes 125 s,
                // and 125 % 60 gives 5.
                val second = timeMillis / 1000 % 60
                if (second != lastSecond) {
                    lastSecond = second
                    val adjustedMillis = punchManager.selraTorManager.calcAdjustedTime(timeMillis)
                    val timeZone = punchManager.selraTorManager.getUserTimeZone()
                    updateTexts(timeZone, adjustedMillis)
                }
                // Polling at 100 ms means each change of second is shown within about a tenth of a
                // second.
                delay(100)
            }

        }

    }

    override fun onCleared() {
        stopped = true
        job.cancel()
    }


    /**
     * Kotlin runs init blocks in declaration order, so putting this last means the scope, job and
     * text fields exist before the loop starts.
     */
    init {
        startClock()
    }
}
