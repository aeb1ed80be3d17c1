package com.galratra.android.selrator

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.jobs.PunchSyncJob
import com.galratra.android.selrator.model.TransferPunch
import com.galratra.android.selrator.TransferScreen.shows
import com.galratra.android.selrator.TransferScreen.tap
import com.galratra.android.selrator.ui.SelraTorActivity
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 4: the offline clock's Transfer action opens the transfer screen with one row per allocation
 * type of the meta; a row opens its labor codes (the meta's and the code list service's), searched
 * and picked; Submit stores the transfer punch and records it among the recent transfers.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the transfer screen shows both allocation rows above its buttons.
@Config(sdk = [35], qualifiers = "w360dp-h800dp")
class ClockTransferTest : ClockServerTest() {

    /** The toolbar's menu item [id] (the screen's options menu). */
    private fun menuItem(clock: SelraTorActivity, id: Int) =
        clock.findViewById<Toolbar>(dosh.core.arch.R.id.toolbar).menu.findItem(id)

    /** Opens the search field and types [query]. */
    private fun search(clock: SelraTorActivity, query: String) {
        val item = menuItem(clock, R.id.action_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
    }

    @Test
    fun transferPunchIsBuiltFromPickedCodes() {
        val clock = TransferScreen.openClock(server)
        val manager = GalraTraApplication.getAppComponent().getSelraTorStore()
        ClockJourney.button(clock, "Transfer").performClick()
        // One row per allocation type of the meta.
        assertTrue(ClockSignIn.await { shows(clock, "Department") && shows(clock, "Job") })

        // The job's codes came from the code list service; a search keeps the codes holding it.
        tap(clock, "Job")
        assertTrue(ClockSignIn.await { shows(clock, "Welder") && shows(clock, "Fitter") })
        search(clock, "j2")
        assertTrue(ClockSignIn.await { !shows(clock, "Welder") && shows(clock, "Fitter") })
        tap(clock, "Fitter")
        assertTrue(ClockSignIn.await { shows(clock, "Department") && shows(clock, "Fitter") })
        // The department's codes came with the meta.
        tap(clock, "Department")
        assertTrue(ClockSignIn.await { shows(clock, "Assembly") && shows(clock, "Packing") })
        tap(clock, "Assembly")
        assertTrue(ClockSignIn.await { shows(clock, "Assembly") && shows(clock, "Fitter") })

        // Submit stores the transfer punch with its codes and returns to the clock.
        tap(clock, "Submit")
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 1L })
        val punch = manager.selraTorManager.getPunches().single() as TransferPunch
        assertEquals(listOf("D100", "J20"), punch.transfer.laborAllocations.map { it.allocationCode.codeValue })
        // The background sync sends it with its labor allocations.
        assertTrue(Robolectric.buildService(PunchSyncJob::class.java).create().get().onStartJob(null))
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 0L })
        val entry = server.clock.worker(ClockJourney.AOID).entries.single()
        assertEquals("transfer", entry.getAsJsonObject("actionCode").get("codeValue").asString)
        assertEquals(listOf("D100", "J20"), entry.getAsJsonArray("laborAllocations")
            .map { it.asJsonObject.getAsJsonObject("allocationCode").get("codeValue").asString })

        // The next transfer offers it among the recent transfers; picking it fills both rows.
        // The clock takes a tap once the last punch has ended (its gate reopens then, after the punch's
        // animation on a loaded machine): a tap the gate refuses changes nothing, so tap until it is taken.
        assertTrue(ClockSignIn.await(12000) {
            shows(clock, "Recent Transfers") || ClockJourney.find(clock.window.decorView, "Transfer")?.performClick().let { false }
        })
        assertTrue(ClockSignIn.await { shows(clock, "Assembly") })
        tap(clock, "Assembly")
        assertTrue(ClockSignIn.await { shows(clock, "Fitter") })
        // The job's favourites are the codes of the recent transfers.
        tap(clock, "Job")
        assertTrue(ClockSignIn.await { shows(clock, "Welder") })
        shadowOf(clock).clickMenuItem(R.id.action_favorites)
        assertTrue(ClockSignIn.await { !shows(clock, "Welder") && shows(clock, "Fitter") })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
