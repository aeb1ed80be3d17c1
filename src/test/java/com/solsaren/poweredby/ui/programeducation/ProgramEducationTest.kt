/*
 * Shows ProgramEducationFragment over a plain AppCompatActivity through
 * host.dosh.showProgramEducation and checks what it displays. Before each test one alert is stored
 * on the server under "alert/main-widget-id", and the GetEducationalAlertResponse handler looks an
 * alert up by "alert/" plus the requested id. Removing that entry makes the handler throw, which
 * the second test uses to reach the error path. Each call to show builds a new activity and finds
 * the dialog by its tag.
 */
package com.solsaren.poweredby.ui.programeducation

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.modals.ErrorModalFragment
import com.solsaren.poweredby.ui.widget.DoshOffersWidgetConfiguration
import com.solsaren.poweredby.ui.widget.Style
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The host shows the program education dialog for its widget: the SDK fetches the widget's
 * educational alert from the server and the dialog shows its title and primary button; an alert the
 * server refuses shows the error modal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramEducationTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Before
    fun serveAlerts() {
        val server = host.server
        // The key must equal "alert/" plus the id the request carries for the widget configuration
        // shown below, or the handler finds nothing.
        server.data["alert/main-widget-id"] = json(
            """{"__typename":"EducationalAlert","title":"How it works","cards":[
                {"__typename":"EducationalAlertCard","image":null,"subtitle":"Link a card","body":null}],
              "navBarLeftAction":null,"navBarRightAction":null,
              "primaryAction":{"__typename":"URLActionButton","title":"Got it",
                "action":{"__typename":"URLAction","analytic":null,"url":"dosh://link_card"}},
              "additionalInfo":null}"""
        )
        // The handler authorises the call first; a missing key ends in error(...), so the request
        // fails instead of returning an empty alert.
        server.onGraphQl("GetEducationalAlertResponse") { v, call ->
            OffersGateway.authorise(server, call)
            val alert = server.data["alert/" + v["id"].asString] ?: error("No such alert")
            json("""{"educationalAlertResponse":$alert}""")
        }
    }

    /** Shows the program education in a new host activity. */
    private fun show(): ProgramEducationFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity is created with an AppCompat theme, which
        // AppCompatActivity requires.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        // The dialog is shown for a Grid-style widget configuration; idling lets the fragment
        // transaction run.
        host.dosh.showProgramEducation(DoshOffersWidgetConfiguration().apply { style = Style.Grid }, activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails with an exception if no fragment with this tag was added.
        return activity.supportFragmentManager.findFragmentByTag("DoshProgramEducationFragment") as ProgramEducationFragment
    }

    /**
     * Returns null until the dialog's view exists, so wait loops can poll it safely.
     */
    private fun title(dialog: ProgramEducationFragment) =
        dialog.view?.findViewById<TextView>(ResourceIds.programEducationTitle)?.text?.toString()

    @Test
    fun showsTheWidgetsAlert() {
        val dialog = show()
        // The alert arrives from the server asynchronously, so the test waits for the title first.
        OffersGateway.awaitMain { title(dialog) == "How it works" }

        // "Got it" is the primary action's title in the stored alert.
        assertEquals("Got it", dialog.requireView().findViewById<TextView>(ResourceIds.programEducationPrimaryBtn).text.toString())
    }

    @Test
    fun anAlertTheServerRefusesShowsTheErrorModalAfterAnEarlierAlert() {
        val first = show()
        // The first dialog loads the alert normally before the server loses it.
        OffersGateway.awaitMain { title(first) == "How it works" }

        // Without this entry the handler throws, so the second dialog's request fails.
        host.server.data.remove("alert/main-widget-id")
        val dialog = show()

        // The second dialog must show ErrorModalFragment as a child even though an earlier dialog
        // loaded the same alert.
        OffersGateway.awaitMain { dialog.childFragmentManager.fragments.any { it is ErrorModalFragment } }
        // The failed load must not leave the earlier alert's title in the new dialog.
        assertNotEquals("How it works", title(dialog))
    }
}
