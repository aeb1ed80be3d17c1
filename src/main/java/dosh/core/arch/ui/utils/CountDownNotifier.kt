/*
 * Wraps Android's CountDownTimer to record the time left on each tick and, on finish, hand its
 * DoshAction to a NotifierType, whose listener variant passes it to a callback. dispose cancels
 * the timer and clears the listener, so no later finish reaches the callback. The companion
 * formats day, hour, minute and second counts as text and maps a TimeUnit to a tick length in
 * milliseconds.
 */
package dosh.core.arch.ui.utils

import android.os.CountDownTimer
import dosh.core.extensions.asTwoDigits
import dosh.core.redux.DoshAction
import java.util.concurrent.TimeUnit

/**
 * With a null countDownInterval, the timer's interval becomes millisInFuture, the whole span.
 */
open class CountDownNotifier constructor(
    val action: DoshAction,
    private val millisInFuture: Long,
    val countDownInterval: Long?,
    private val notifierType: NotifierType?
) : CountDownTimer(millisInFuture, countDownInterval ?: millisInFuture) {

    /**
     * Starts at the full duration and is lowered only in onTick; onFinish leaves it at the last
     * ticked value.
     */
    var remainingTime: Long = millisInFuture
        protected set

    open fun dispose() {
        cancel()
        notifierType?.dispose()
    }

    sealed class NotifierType {
        abstract fun dispose()
        abstract fun sendEvent(event: CountDownEvent)

        open class ListenerNotifierType(var listener: ((DoshAction) -> Unit)?) : NotifierType() {
            override fun dispose() {
                listener = null
            }

            override fun sendEvent(event: CountDownEvent) {
                listener?.invoke(event.action)
            }
        }
    }

    // Only finish events are forwarded to the notifier
    @Synchronized
    open fun sendEvent(event: CountDownEvent) {
        if (event is CountDownEvent.FinishEvent) {
            notifierType?.sendEvent(event)
        }
    }

    override fun onFinish() = sendEvent(
        CountDownEvent.FinishEvent(action = action)
    )

    override fun onTick(millisUntilFinished: Long) {
        this.remainingTime = millisUntilFinished
    }

    companion object {
        fun format(day: Int, hour: Int, minutes: Int, second: Int): String {
            // Drops leading zero units only: day 0, hour 2, minutes 5, second 9 gives "2h : 5m :
            // 9s", while any day above 0 shows every unit even if it is zero.
            return when {
                day > 0 -> {
                    "${day}d : ${hour}h : ${minutes}m : ${second}s"
                }
                hour > 0 -> {
                    "${hour}h : ${minutes}m : ${second}s"
                }
                minutes > 0 -> {
                    "${minutes}m : ${second}s"
                }
                else -> {
                    "${second}s"
                }
            }
        }

        fun shortFormat(
            day: Int,
            hour: Int,
            minutes: Int,
            second: Int,
            showDay: Boolean = true
        ): String {
            // When showDay is false, the day field is left out, giving three colon-separated parts
            // instead of four.
            return if (showDay)
                "${day.asTwoDigits()}:${hour.asTwoDigits()}:${minutes.asTwoDigits()}:${second.asTwoDigits()}"
            else
                "${hour.asTwoDigits()}:${minutes.asTwoDigits()}:${second.asTwoDigits()}"
        }

        @JvmStatic
        fun getTicks(tickInterval: TimeUnit?): Long? {
            // NANOSECONDS, MICROSECONDS, DAYS and null all give null; SECONDS, for example, gives
            // 1000.
            return when (tickInterval) {
                TimeUnit.MILLISECONDS -> 1
                TimeUnit.SECONDS -> 1000
                TimeUnit.MINUTES -> 1000 * 60
                TimeUnit.HOURS -> 1000 * 60 * 60
                else -> null
            }
        }
    }

    sealed class CountDownEvent(open val action: DoshAction) {
        data class TickEvent(
            override val action: DoshAction,
            val millisUntilFinished: Long
        ) : CountDownEvent(action = action)

        data class FinishEvent(override val action: DoshAction) :
            CountDownEvent(action = action)
    }
}
