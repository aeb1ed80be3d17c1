/*
 * A stub handler refuses the educational alert query, then the program education dialog is shown
 * on a bare AppCompat activity. The test waits for an ErrorModalFragment inside the dialog's child
 * fragments, checks its default message and single visible button, and taps it to dismiss the
 * dialog.
 */
package com.solsaren.poweredby.ui.common.modals

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.programeducation.ProgramEducationFragment
import com.solsaren.poweredby.ui.widget.DoshOffersWidgetConfiguration
import com.solsaren.poweredby.ui.widget.Style
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The program education dialog whose alert the server refuses shows the error modal (the error
 * carries no display message: the default one); its OK button closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorModalTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Test
    fun aRefusedAlertShowsTheErrorModal() {
        // Throws for any requested id, so the alert query always fails here.
        host.server.onGraphQl("GetEducationalAlertResponse") { v, call ->
            OffersGateway.authorise(host.server, call)
            error("No alert for ${v["id"].asString}")
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup, since AppCompat views need an AppCompat theme when the activity is
        // created.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        host.dosh.showProgramEducation(DoshOffersWidgetConfiguration().apply { style = Style.Grid }, activity)
        // Lets the dialog fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DoshProgramEducationFragment") as ProgramEducationFragment
        // The modal is added once the failed query returns, so its view is awaited.
        OffersGateway.awaitMain { dialog.childFragmentManager.fragments.any { it is ErrorModalFragment && it.view != null } }
        val modal = dialog.childFragmentManager.fragments.first { it is ErrorModalFragment }.requireView()

        assertEquals("Something went wrong", modal.findViewById<TextView>(R.id.message).text.toString())
        // Of the modal's action buttons, only one is visible; single() fails on zero or more.
        val ok = buttons(modal.findViewById(R.id.actionButtons)).single { it.visibility == View.VISIBLE }
        assertEquals("OK", ok.text.toString())
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The OK tap dismisses the whole dialog, not just the modal.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DoshProgramEducationFragment"))
    }

    /**
     * Every child is cast to Button, so any other view in the group fails the test.
     */
    private fun buttons(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) as Button }
}
