package com.galratra.android.selrator

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galratra.android.AppStart
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.ui.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.TimeClockHandler

/**
 * Job 2 (online): the journey's time clock opens the clock screen (MainActivity through
 * OnlinePunchAppController); its punch button sends the punch to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockPunchTest : ClockServerTest() {

    @Test
    fun onlinePunchIsSentFromTheJourneysClock() {
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        val punch = ClockJourney.button(clock, "Punch")
        punch.performClick()
        assertTrue(ClockSignIn.await { server.clock.worker(ClockJourney.AOID).entries.size == 1 })
        // Leave the screen (its broadcast receiver is process-wide, LocalBroadcastManager).
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
