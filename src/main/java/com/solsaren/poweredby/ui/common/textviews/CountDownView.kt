/*
 * start cancels any running countdown, shows the full remaining time at once and then lets a
 * CountDownTimer rewrite the text on each tick. The timer finishes by showing zero. Detaching from
 * the window cancels the timer, so it stops changing the text.
 */
package com.solsaren.poweredby.ui.common.textviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dosh.core.arch.ui.utils.CountDownNotifier
import java.util.concurrent.TimeUnit

/**
 * A pill that shows the time left, as CountDownNotifier.format gives it, and ticks down every
 * interval until zero. A new start replaces the running countdown.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun start(remainingTime: Long, countDownInterval: Long?) {
        cancel()
        showRemaining(remainingTime)
        // A null interval ticks every 1000 ms.
        timer = object : CountDownTimer(remainingTime, countDownInterval ?: TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) = showRemaining(millisUntilFinished)

            override fun onFinish() = showRemaining(0)
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    private fun showRemaining(millis: Long) {
        // The value is cut to whole seconds and split into parts. Example: 90,061,000 ms is 90,061
        // s, which gives 1 day, 1 h, 1 min and 1 s.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        text = CountDownNotifier.format(
            TimeUnit.SECONDS.toDays(seconds).toInt(),
            (TimeUnit.SECONDS.toHours(seconds) % 24).toInt(),
            (TimeUnit.SECONDS.toMinutes(seconds) % 60).toInt(),
            (seconds % 60).toInt()
        )
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }
}
