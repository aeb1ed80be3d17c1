package com.solsaren.poweredby.ui.feed

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.network.threading.OffersGateway.Companion.authorise
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/** The feed's offer rows (reveal card, education card, inline offer) in the feed a host opened through PoweredByDosh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h1200dp")
class FeedOfferRowsTest {
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    @After
    fun tearDown() = host.close()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun awaitMain(feed: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; shown: " + shown(feed) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun tap(activity: Activity, text: String) =
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()

    private fun openFeed(): PoweredByFeedActivity {
        host.dosh.openFeed(host.application)
        return Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
    }

    private fun cashBack(display: String) = """{"__typename":"CashBackPercentage","basisPoints":1500,"display":"$display","label":"cash back"}"""

    /** Drags the slider's knob from its end to its start, as a finger would. */
    private fun slide(slider: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to slider.width - 10f, MotionEvent.ACTION_MOVE to slider.width / 2f, MotionEvent.ACTION_UP to 0f).forEach { (action, x) ->
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, 20f, 0).apply { slider.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun aRevealedCardReachesTheServerADismissedEducationCardGoesAndMoreInfoShowsTheTerms() {
        val revealed = mutableListOf<String>()
        server.onGraphQl("ActivateSlideToRevealOffer") { v, call ->
            authorise(server, call)
            revealed.add(v["id"].asString)
            json("""{"activateSlideToRevealOffer":{"__typename":"SlideToRevealResult","success":true}}""")
        }
        server.data["feed//"] = sections("", false, section("s1", "Just for you", "", """[
            {"__typename":"ContentFeedItemSlideToReveal","id":"daily-1","analytics":null,"urlAction":null,"preface":"Today's surprise",
             "title":"Bagel Barn","backgroundColor":"#FFF3E0","logo":{"__typename":"Image","url":"${server.baseUrl}/bagel.png",
             "scalingMode":"FILL"},"cashBack":${cashBack("15%")},"activated":false},
            {"__typename":"ContentFeedItemEducationCard","id":"edu-1","analytics":null,"nullableTitle":"How it works",
             "requiredDescription":"Link a card, then shop","isDismissable":true,"button":{"__typename":"URLActionButton","title":"Learn more",
             "action":{"__typename":"URLAction","url":"poweredbydosh://educational_alert?id=how-1"}}},
            {"__typename":"ContentFeedItemInlineOffer","id":"io-1","analytics":null,"title":"Shoe Hut online","description":null,
             "moreInfo":{"__typename":"OfferMoreInfo","title":"Offer terms","html":"<p>Online purchases only.</p>","analyticEvent":null},
             "actionButton":null,"offer":{"__typename":"OfferRepresentable","cashBack":${cashBack("20%")}},"instant":false}]"""))
        val feed = openFeed()
        awaitMain(feed) { shown(feed).containsAll(listOf("Today's surprise", "How it works", "Shoe Hut online", "20%")) }
        assertFalse("Bagel Barn" in shown(feed))

        slide(feed.findViewById(R.id.revealCardSlider))
        awaitMain(feed) { revealed.isNotEmpty() }
        assertEquals(listOf("daily-1"), revealed)
        assertTrue(shown(feed).containsAll(listOf("Bagel Barn", "15%")))

        tap(feed, feed.getString(R.string.dosh_close))
        awaitMain(feed) { "How it works" !in shown(feed) }
        assertTrue("Bagel Barn" in shown(feed))

        tap(feed, "Offer terms")
        awaitMain(feed) { shown(feed).any { "Online purchases only." in it } }
    }
}
