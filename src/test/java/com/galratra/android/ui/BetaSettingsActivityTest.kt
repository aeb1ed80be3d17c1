/*
 * Checks that turning the beta switch on survives a full close and reopen of the beta settings
 * screen. open() builds the activity from its explicit intent and runs it through setup; the first
 * instance is paused, stopped and destroyed before a second one reads the switch.
 */
package com.galratra.android.ui

import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The beta settings screen (nothing in the app opens it; started here by its intent, as the system would). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BetaSettingsActivityTest {

    private fun open() = Robolectric.buildActivity(BetaSettingsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BetaSettingsActivity::class.java)).setup()

    @Test
    fun switchTurnedOnShowsOnWhenReopened() {
        val first = open()
        // A single click is expected to turn the switch on from an unchecked start.
        first.get().findViewById<SwitchCompat>(R.id.switchBetaExperienc).performClick()
        first.pause().stop().destroy()

        val again = open().get().findViewById<SwitchCompat>(R.id.switchBetaExperienc)
        assertTrue(again.isChecked)
    }
}
