package com.solsaren.poweredby.ui.feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsaren.network.threading.OffersGateway.Companion.authorise
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import dosh.core.redux.appstate.OfferSharingAppState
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.OffersFeedHandler.Companion.section
import standin.OffersFeedHandler.Companion.sections
import stubs.server.StandInServer

/** The rewards feed's actions as a user takes them in the feed a host opened through PoweredByDosh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedActionsTest {
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    @After
    fun tearDown() = host.close()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private lateinit var controller: ActivityController<PoweredByFeedActivity>

    /** Runs the main looper, frame by frame (the feed's list lays out on frames), until [done] holds. */
    private fun awaitMain(timeoutMs: Long = 40_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; shown: " + shown(controller.get()) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Taps the shown text [text] (or the row holding it). */
    private fun tap(activity: Activity, text: String) {
        var view: View? = views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        checkNotNull(view) { "nothing to tap at $text" }.performClick()
    }

    private val cashBack = """{"__typename":"CashBackPercentage","basisPoints":1000,"display":"10%","label":"cash back"}"""

    private fun openFeed(): PoweredByFeedActivity {
        host.dosh.openFeed(host.application)
        controller = Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(host.application).nextStartedActivity).setup()
        return controller.get()
    }

    /** Pulls the list down as a finger would. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 100f, y, 0).also {
            layout.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 60f) }
        touch(MotionEvent.ACTION_UP, 610f)
    }

    @Test
    fun pullToRefreshShowsTheServersNewSections() {
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        val feed = openFeed()
        awaitMain { "Near you" in shown(feed) }

        server.data["feed//"] = sections("", false, section("s2", "New this week", "h2"))
        val layout = feed.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        pullDown(layout)
        // The spinner then settles in a view animation; the layout starts the refresh in the spinner's
        // onAnimationEnd, which a device calls as it draws the frame and Robolectric's animations never do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(views(layout).first { it is ImageView })

        awaitMain { "New this week" in shown(feed) }
        assertFalse("Near you" in shown(feed))
    }

    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        server.data["feed//"] = sections("page-2", true, section("s1", "Near you", "h1"))
        server.data["feed//page-2"] = sections("", false, section("s2", "Further away", "h2"))
        val feed = openFeed()

        awaitMain { "Further away" in shown(feed) }
        assertTrue("Near you" in shown(feed))
    }

    @Test
    fun aCollectionCardOpensTheCollectionsFeed() {
        server.data["feed//"] = sections("", false, section("s1", "Collections", "", """[{"__typename":"ContentFeedItemCard",
            "id":"card-1","title":"Morning coffee","subtitle":"12 brands","isInstantOffer":false,
            "urlAction":{"__typename":"URLAction","url":"poweredbydosh://offer_collection?id=col-1&title=Coffee"},
            "cardImage":{"__typename":"Image","url":"${server.baseUrl}/coffee.png","scalingMode":"FILL"}}]"""))
        server.data["feed/col-1/"] = sections("", false, section("s2", "Coffee brands", "h2"))
        val feed = openFeed()
        awaitMain { "Morning coffee" in shown(feed) }

        tap(feed, "Morning coffee")

        awaitMain { "Coffee brands" in shown(feed) }
    }

    @Test
    fun boostingAHeroOfferActivatesIt() {
        val activated = mutableListOf<String>()
        server.onGraphQl("ActivateOfferItem") { v, call ->
            authorise(server, call)
            activated.add(v["activationContext"].asString)
            json("""{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        }
        server.data["feed//"] = sections("", false, section("s1", "Boost it", "", """[{"__typename":"ContentFeedItemHeroOffer",
            "id":"hero-1","nullableTitle":"Coffee Co","nullableOffer":{"__typename":"OfferRepresentable","cashBack":$cashBack,
            "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"ctx-coffee",
            "activationId":"act-1","before":{"__typename":"CashBackPercentage","basisPoints":200,"display":"2%","label":"cash back"}}}}]"""))
        val feed = openFeed()
        awaitMain { "Coffee Co" in shown(feed) }

        tap(feed, "2%")

        awaitMain { activated.isNotEmpty() }
        assertEquals(listOf("ctx-coffee"), activated)
    }

    @Test
    fun aHorizontalSectionsCardOpensItsFeedAndItsProductOfferActivates() {
        val activated = mutableListOf<String>()
        server.onGraphQl("ActivateProductOffer") { v, call ->
            authorise(server, call)
            activated.add(v["activationContext"].asString)
            json("""{"activateProductOffer":{"__typename":"ActivateProductOfferResult","success":true}}""")
        }
        server.data["feed//"] = sections("", false, section("s1", "Picks", "", """[{"__typename":"ContentFeedItemCard",
            "id":"card-1","title":"Morning coffee","subtitle":"12 brands","isInstantOffer":false,
            "urlAction":{"__typename":"URLAction","url":"poweredbydosh://offer_collection?id=col-1&title=Coffee"},
            "cardImage":{"__typename":"Image","url":"${server.baseUrl}/coffee.png","scalingMode":"FILL"}},
            {"__typename":"ContentFeedItemProductOfferActivation","id":"tea-1","title":"Tea Co","subtitle":"Green tea",
            "image":{"__typename":"Image","url":"${server.baseUrl}/tea.png","scalingMode":"FIT"},"cashBack":$cashBack,
            "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"ctx-tea",
            "activationId":"act-2","before":{"__typename":"CashBackPercentage","basisPoints":200,"display":"2%","label":"cash back"}}}]""",
            "HORIZONTAL"))
        server.data["feed/col-1/"] = sections("", false, section("s2", "Coffee brands", "h2"))
        val feed = openFeed()
        awaitMain { "Morning coffee" in shown(feed) && "Green tea" in shown(feed) }

        tap(feed, "2%")
        awaitMain { activated.isNotEmpty() }
        assertEquals(listOf("ctx-tea"), activated)

        tap(feed, "Morning coffee")
        awaitMain { "Coffee brands" in shown(feed) }
    }

    @Test
    fun shareButtonOpensTheShareSheetWithTheOffersText() {
        server.data["feed//"] = sections("", false, section("s1", "Tell friends", "", """[{"__typename":"ContentFeedItemOfferShare",
            "id":"share-1","cashBack":$cashBack,"shareText":"Coffee Co gives 10%","buttonTitle":"Share Coffee Co","offerId":"o-1",
            "offerName":"Coffee Co"}]"""))
        val feed = openFeed()
        awaitMain { "Share Coffee Co" in shown(feed) }

        tap(feed, "Share Coffee Co")

        val chooser = shadowOf(feed).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Coffee Co gives 10%", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(OfferSharingAppState(), host.dosh.dependencies.store.state.offerSharingAppState)
    }

    private fun bonus(state: String, title: String) = """[{"__typename":"ContentFeedItemBonus","id":"bonus-1",
        "bonus":{"__typename":"ContentFeedItemBonusStart","metadata":${bonusMetadata(state, title)},
        "metadataAfterActivation":${bonusMetadata("COMPLETED", "Started")},"nextBonusMetadataAfterActivation":${bonusMetadata("LOCKED", "Next")}}}]"""

    private fun bonusMetadata(state: String, title: String) = """{"__typename":"ContentFeedItemBonusMetadata","state":"$state",
        "title":"$title","subtitle":"Get ${'$'}5","alert":{"__typename":"ContentFeedItemBonusAlert","title":"How the bonus works",
        "body":{"__typename":"FormattedText","plainText":"Start, then shop"},"actionButton":{"__typename":"URLActionButton",
        "title":"Start now","action":{"__typename":"URLAction","url":"poweredbydosh://no_op"}}}}"""

    @Test
    fun aBonusOpensItsModalWhoseButtonStartsTheBonus() {
        val started = mutableListOf<String>()
        server.onGraphQl("ActOnContentFeedItemBonus") { v, call ->
            authorise(server, call)
            started.add(v["id"].asString)
            json("""{"actOnContentFeedItemBonus":${section("bonuses", "Bonuses", "", bonus("COMPLETED", "Bonus started"), "HORIZONTAL")}}""")
        }
        server.data["feed//"] = sections("", false, section("bonuses", "Bonuses", "", bonus("UNLOCKED", "Start earning"), "HORIZONTAL"))
        val feed = openFeed()
        awaitMain { "Start earning" in shown(feed) }

        tap(feed, "Start earning")
        awaitMain { "Start now" in shown(feed) }
        tap(feed, "Start now")

        awaitMain { started.isNotEmpty() }
        assertEquals(listOf("bonus-1"), started)
        assertFalse("Start now" in shown(feed))
    }

    @Test
    fun searchingByPlaceShowsThatPlacesOffers() {
        server.onGraphQl("GeocodeLookup") { v, call ->
            authorise(server, call)
            val found = if ("Denver, CO".startsWith(v["query"].asString, ignoreCase = true)) """{"__typename":"GeocodeResult",
                "name":"Denver, CO","type":"CITY","location":{"__typename":"Coordinate","lat":39.74,"lng":-104.99},
                "description":"Colorado","id":"denver"}""" else ""
            json("""{"geocodeLookup":{"__typename":"GeocodeResults","results":[{"__typename":"GeocodeResultGroup",
                "title":"Cities","results":[$found]}]}}""")
        }
        server.data["feed//inlineHeader"] = json("""{"__typename":"ContentFeedInlineHeader","sticky":[{"__typename":"ContentFeedItemSearchBar",
            "id":"search-1","feedPlaceholder":"Search offers","feedValueTitle":"Offers near you",
            "urlAction":{"__typename":"URLAction","url":"poweredbydosh://search_edit?locationEnabled=true"}}]}""")
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        server.data["feed//?searchCoordinate=39.74,-104.99"] = sections("", false, section("s2", "In Denver", "h2"))
        val feed = openFeed()
        awaitMain { "Offers near you" in shown(feed) }

        tap(feed, "Offers near you")
        awaitMain { feed.findViewById<EditText>(R.id.searchLocationField)?.isShown == true }
        feed.findViewById<EditText>(R.id.searchLocationField).apply { requestFocus(); setText("Den") }
        awaitMain { "Denver, CO" in shown(feed) }
        tap(feed, "Denver, CO")

        awaitMain { "In Denver" in shown(feed) }
    }

    @Test
    fun theFilterModalAppliesTheChosenOption() {
        val option = { id: String, title: String -> """{"__typename":"ContentFeedItemFilterBarSelectorOption","id":"$id",
            "selectorId":"sort","title":"$title","isSelected":false}""" }
        server.data["feed//inlineHeader"] = json("""{"__typename":"ContentFeedInlineHeader","sticky":[{"__typename":
            "ContentFeedInlineHeaderFilterBar","title":"Filter offers","showByOptions":[{"__typename":"ContentFeedShowBySelector",
            "id":"sort","title":"Sort by","type":"SINGLE","options":[${option("near", "Nearest")},${option("best", "Best cash back")}]}],
            "selectedOptions":null}]}""")
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        server.data["feed//?showByOptions=sort:best"] = sections("", false, section("s2", "Top cash back", "h2"))
        val feed = openFeed()
        awaitMain { "Filter offers" in shown(feed) }

        tap(feed, "Filter offers")
        awaitMain { "Best cash back" in shown(feed) }
        // leaving the app with the filter open saves the modal's arguments into a parcel
        val navHost = feed.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        val modal = navHost.childFragmentManager.fragments.single { it.javaClass.simpleName == "FeedFilterModalFragment" }
        Parcel.obtain().apply { writeBundle(modal.requireArguments()); recycle() }
        tap(feed, "Best cash back")
        tap(feed, feed.getString(R.string.feedFilterApply))

        awaitMain { "Top cash back" in shown(feed) }
    }
}
