package com.solsaren.poweredby.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.solsaren.network.JwtToken
import com.solsaren.network.threading.OffersGateway
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.ResourceIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The host opens the integration checklist: the screen lists the theme check, the host's token
 * received and the token validated by the server's ping (or the failed check when it is refused).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoweredByChecklistActivityTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    /**
     * The started intent is taken from the application's shadow and built into the activity. Rows
     * are returned in the list's child order.
     */
    private fun openChecklist(): List<View> {
        host.dosh.openIntegrationChecklist(host.application)
        val intent = shadowOf(host.application).nextStartedActivity
        val activity = Robolectric.buildActivity(PoweredByChecklistActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ResourceIds.recyclerView)
        // childCount is checked first so getChildAt(2) exists. A hidden loader means the Ping
        // finished, whether it passed or failed.
        OffersGateway.awaitMain { list.childCount == 3 && list.getChildAt(2).findViewById<View>(ResourceIds.checkStatusLoadingResId).visibility != View.VISIBLE }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View) = row.findViewById<TextView>(ResourceIds.checkStatusTextResId).text.toString()

    @Test
    fun listsTheChecks() {
        // authorise checks the call against the fixture's token before answering.
        host.server.onGraphQl("Ping") { _, call ->
            OffersGateway.authorise(host.server, call)
            OffersGateway.json("""{"ping":"pong"}""")
        }

        val rows = openChecklist()

        assertEquals(listOf("Using custom theme (Tap for details)", "Received JWT", "Successfully validated JWT"), rows.map(::text))
    }

    @Test
    fun aTokenRefreshedAfterTheChecksLeavesThemAsTheyAre() {
        host.server.onGraphQl("Ping") { _, call ->
            OffersGateway.authorise(host.server, call)
            OffersGateway.json("""{"ping":"pong"}""")
        }
        val rows = openChecklist()
        // A row's parent is the list, kept so it can be read again after the token change.
        val list = rows.first().parent as RecyclerView

        // later the SDK takes a refreshed token from the host, as its token precondition does
        host.dosh.dependencies.network.setToken(JwtToken(Gson(), OffersGateway.jwt(7200)))
        // Runs any main-looper work the new token posts before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The list must still have three rows, with the validation row unchanged.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Successfully validated JWT", text(list.getChildAt(2)))
    }

    @Test
    fun aRefusedPingShowsTheFailedCheck() {
        // The handler throws instead of answering, and the last row is expected to show the failed
        // check.
        host.server.onGraphQl("Ping") { _, _ -> error("Token not accepted") }

        val last = openChecklist().last()

        assertEquals("Request Failed", text(last))
        val icon = last.findViewById<ImageView>(ResourceIds.checkStatusIconResId)
        // Compares the drawable's source resource id with the error icon's.
        assertEquals(DrawableIds.checkError, shadowOf(icon.drawable).createdFromResId)
    }
}
