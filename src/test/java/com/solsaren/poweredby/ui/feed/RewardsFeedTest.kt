package com.solsaren.poweredby.ui.feed

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import deeplink.DeepLinkContext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/** The rewards feed as a host opens it through PoweredByDosh, its sections from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsFeedTest {
    /**
     * Each test gets its own host and started server.
     */
    private val host = PoweredByHost(StandInServer().start())

    @After
    fun tearDown() = host.close()

    /**
     * Collects only the texts of shown TextViews, depth first. Other leaf views contribute
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Runs the main looper, frame by frame (the feed's list lays out on frames), until [done] holds. */
    private fun awaitMain(timeoutMs: Long = 40_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // Wall-clock limit; the looper's virtual time cannot bound the wait.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun openFeedShowsTheServersSections() {
        host.server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))

        host.dosh.openFeed(host.application)
        val started = shadowOf(host.application).nextStartedActivity
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()

        awaitMain { "Near you" in shown(feed) }
        // The feed stays open after loading.
        assertFalse(feed.isFinishing)
    }

    @Test
    fun aDeepLinkOpensItsSubFeed() {
        host.server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        host.server.data["feed/sub-1/"] = sections("", false, section("s2", "Dining spots", "h2"))
        // A plain launching activity, so the feed Intent is recorded against it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // !! fails here if the link is not parsed.
        val link = DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://offer_subfeed?id=sub-1&name=Dining"))!!

        host.dosh.openFeedWithDeepLink(caller, link, PoweredByUiOptions("Rewards"))
        val started = shadowOf(caller).nextStartedActivity
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java, started).setup().get()

        // The deep link's id sub-1 selects the "feed/sub-1/" sections.
        awaitMain { "Dining spots" in shown(feed) }
        // The sub-feed shows only its own sections, not the main feed's.
        assertFalse("Near you" in shown(feed))
    }
}
