package com.galratra.android.selrator

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.galratra.android.GalraTraApplication
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TimeClockHandler

/**
 * Job 1, the position spinner: a worker with several positions (the journey's clock marked
 * multi_position) sees them on the clock screen, the primary one chosen; choosing another loads
 * that position's clock, and the punch is made for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockPositionsTest : ClockServerTest() {

    @Test
    fun theChosenPositionIsPunched() {
        // Array order drives the assertions below: WA1, the primary, comes first and is expected
        // at spinner position 0.
        server.clockPositions.positions[ClockJourney.AOID] = JsonParser.parseString("""
            [{"itemID": "WA1", "primaryIndicator": true, "jobTitle": "Cashier"},
             {"itemID": "WA2", "primaryIndicator": false, "jobTitle": "Stock clerk"}]""").asJsonArray
        val session = ClockJourney.session("OnlinePunchAppController")
        // The session built with one controller has exactly one control and one item, so index 0
        // of each array is the clock item.
        val item = session.getAsJsonObject("SpringboardJourney").getAsJsonObject("SpringboardController")
            .getAsJsonArray("controlsToDisplay")[0].asJsonObject.getAsJsonObject("SpringboardControl")
            .getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("SpringboardItem")
        item.getAsJsonObject("controllerToInvoke").getAsJsonObject("OnlinePunchAppController").apply {
            add("model", JsonParser.parseString("""{"Model": {"multi_position": true}}"""))
            // Replaces the default "?aoid=" query form that item() writes.
            getAsJsonObject("miniApp").getAsJsonObject("processActionWhenInvoked").getAsJsonObject("ServeResourceAction")
                .addProperty("resourceURI", TimeClockHandler.META_PATH + "/" + ClockJourney.AOID)
        }
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController", session)
        val spinner = spinner(clock.window.decorView)!!
        assertEquals(View.VISIBLE, spinner.visibility)
        // The spinner shows each position's jobTitle, in array order.
        assertEquals(listOf("Cashier", "Stock clerk"), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        assertEquals(0, spinner.selectedItemPosition)

        // The other position: its clock meta is loaded before the punch.
        val manager = GalraTraApplication.getAppComponent().getSelraTorStore()
        spinner.setSelection(1)
        // Selecting position 1 (WA2) loads that position's meta; waiting for it keeps the punch
        // from being sent before the switch.
        assertTrue(ClockSignIn.await { manager.currentMeta?.meta?.eventContext?.workAssignmentID?.default == "WA2" })
        ClockJourney.button(clock, "Punch").performClick()
        val entries = server.clock.worker(ClockJourney.AOID).entries
        assertTrue(ClockSignIn.await { entries.size == 1 })
        // single() also fails if more than one entry was recorded.
        assertEquals("WA2", entries.single().get("workAssignmentID").asString)
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /**
     * Depth-first search that returns the first Spinner in child order, or null if there is none.
     */
    private fun spinner(view: View): Spinner? = view as? Spinner
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { spinner(group.getChildAt(it)) } }
}
