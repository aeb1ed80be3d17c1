package com.galratra.android.selrator

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.ui.SelraTorActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

/**
 * The offline clock with transfers, as a signed-in worker reaches it: the organisation's labor
 * allocation types (the department's codes in the meta, the job's from the code list service),
 * the journey's offline clock tapped, then the clock screen opened.
 */
object TransferScreen {

    /** [start] is the intent the clock screen opens with (by default the clock's own). */
    fun openClock(server: StandInServer, start: () -> Intent = { Intent(RuntimeEnvironment.getApplication(), SelraTorActivity::class.java) }): SelraTorActivity {
        server.clockTransfers.addType("department", "Department").metaCodes.putAll(mapOf("D100" to "Assembly", "D200" to "Packing"))
        server.clockTransfers.addType("job", "Job").listedCodes.putAll(mapOf("J10" to "Welder", "J20" to "Fitter"))
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Punches may follow each other at once (a transfer may come right after another).
        server.clock.worker(ClockJourney.AOID).minimumPunchIntervalSeconds = 0
        ClockJourney.tapClock(server, "SelraTorAppController")
        val manager = GalraTraApplication.getAppComponent().getSelraTorStore()
        assertTrue(ClockSignIn.await(15000) { manager.isSelraTorAvailable })
        var checked = false
        manager.checkForOnlinePunch { _, _, _ -> checked = true }
        assertTrue(ClockSignIn.await { checked })
        // With the meta came each type's labor codes from the code list service, kept encrypted.
        assertTrue(ClockSignIn.await {
            manager.selraTorManager.getPunchTemplateDir()?.list().orEmpty().count { it.startsWith("transfer_code_") } == server.clockTransfers.types.size
        })
        return ClockJourney.open(start())
    }

    fun shows(clock: SelraTorActivity, text: String) = text in AppStart.visibleTexts(clock)

    /** Taps the shown text's row (the nearest view that listens to clicks). */
    fun tap(clock: SelraTorActivity, text: String) {
        fun rows(view: View): List<View> {
            val here = if (view is TextView && view.isShown && view.text.toString() == text) listOf(view) else emptyList()
            return here + if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
        }
        fun listener(view: View?): View? = if (view == null || view.hasOnClickListeners()) view else listener(view.parent as? View)
        val row = rows(clock.window.decorView).firstNotNullOfOrNull { listener(it) } ?: error("no row $text in " + AppStart.visibleTexts(clock))
        row.performClick()
    }

    /** Opens the row of [type] and picks [code]; back on the transfer screen the row shows it. */
    fun pick(clock: SelraTorActivity, type: String, code: String) {
        tap(clock, type)
        assertTrue(ClockSignIn.await { shows(clock, code) })
        tap(clock, code)
        assertTrue(ClockSignIn.await { shows(clock, type) && shows(clock, code) })
    }
}
