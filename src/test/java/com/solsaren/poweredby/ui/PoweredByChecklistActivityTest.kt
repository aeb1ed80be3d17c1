package com.solsaren.poweredby.ui

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.network.threading.OffersGateway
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
 * received and the token validated by the server's ping.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoweredByChecklistActivityTest {
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    @Test
    fun listsTheChecks() {
        host.server.onGraphQl("Ping") { _, call ->
            OffersGateway.authorise(host.server, call)
            OffersGateway.json("""{"ping":"pong"}""")
        }
        host.dosh.openIntegrationChecklist(host.application)
        val intent = shadowOf(host.application).nextStartedActivity
        val activity = Robolectric.buildActivity(PoweredByChecklistActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ResourceIds.recyclerView)
        fun rows() = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(ResourceIds.checkStatusTextResId).text.toString()
        }
        OffersGateway.awaitMain { rows().contains("Successfully validated JWT") }

        assertEquals(listOf("Using custom theme (Tap for details)", "Received JWT", "Successfully validated JWT"), rows())
    }
}
