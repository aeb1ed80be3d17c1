/*
 * Opens PoweredByFeedActivity on a StandInServer through PoweredByHost, waits until the settings
 * have reached the store, then follows a Cards deep link to PoweredBySettingsFragment. The rows
 * are read from the settings RecyclerView's laid-out children. The wait on the store comes first,
 * because the settings screen lists what the store already holds.
 */
package com.solsaren.poweredby.ui.settings

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/**
 * In the feed, the cards link opens the SDK's settings screen, which lists the server's settings
 * rows (title and subtitle).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoweredBySettingsTest {
    /**
     * Each test gets a fresh host and server, which tearDown closes.
     */
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    /** Runs the main looper frame by frame (the lists lay out on frames) until [done] holds. */
    private fun awaitFrames(done: () -> Boolean) {
        // The deadline is 40 seconds; once it passes, check throws IllegalStateException("timed
        // out").
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round moves the looper clock on 20 ms so frame callbacks run, and the sleep
            // gives work on other threads, such as server replies, time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun theCardsLinkOpensTheServersSettingsRows() {
        // One section is enough for the feed to load and lay its list out to the end.
        host.server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        // Two rows, the second without a subtitle; the test reads both titles and the first row's
        // subtitle.
        host.server.data["settings/rows"] = json(
            """[{"title":"Linked cards","subtitle":"2 cards","url":"poweredbydosh://cards"},
                {"title":"Help","subtitle":null,"url":"https://help.invalid/"}]"""
        )
        host.dosh.openFeed(host.application)
        val started = shadowOf(host.application).nextStartedActivity
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()
        // The settings are fetched when the feed's list, laid out to its end, asks for more.
        awaitFrames { host.dosh.dependencies.store.state.poweredBySettingsAppState.items != null }

        // The Cards link is the route to the settings screen; navigating before the settings reach
        // the store would show no rows.
        NavigationManager.instance!!.navigate(Destination.DeepLink(UrlAction(DeepLinkAction.Cards("poweredbydosh://cards"), null)))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = feed.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        // The cast fails if any other screen is the nav host's primary fragment.
        val settings = navHost.childFragmentManager.primaryNavigationFragment as PoweredBySettingsFragment
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_recycler_view)
        // rows() lists only the children attached right now, so it is called again after each
        // wait.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        // Both rows must be laid out before their text is read.
        awaitFrames { rows().size == 2 }

        assertEquals(listOf("Linked cards", "Help"), rows().map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Only the first row is checked for a subtitle, since the second row's subtitle is null.
        assertEquals("2 cards", rows()[0].findViewById<TextView>(R.id.subtitle).text.toString())
    }
}
