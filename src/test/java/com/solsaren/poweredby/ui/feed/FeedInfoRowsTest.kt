package com.solsaren.poweredby.ui.feed

import android.app.Activity
import android.os.Looper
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

/** The feed's brand, favourite, activation and display rows, in a feed a host opened through PoweredByDosh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h2000dp")
class FeedInfoRowsTest {
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    @After
    fun tearDown() = host.close()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun awaitMain(activity: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; shown: " + shown(activity) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun openFeed(): PoweredByFeedActivity {
        host.dosh.openFeed(host.application)
        return Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
    }

    private fun cashBack(display: String) = """{"__typename":"CashBackPercentage","basisPoints":1000,"display":"$display","label":"cash back"}"""
    private val logo = """{"__typename":"Image","url":"http://127.0.0.1:1/logo.png","scalingMode":"FIT"}"""
    private fun brand(id: String, title: String, preference: String) = """{"__typename":"ContentFeedItemBrandInfo","id":"$id",
        "analytics":null,"logo":$logo,"title":"$title","cashBack":${cashBack("5%")},"buttonImpressionPayload":null,"numberOfOffers":1,
        "hasInstantOffer":false,"additionalInfo":null,"urlAction":null,"favorited":true,"displayPreference":"$preference"}"""
    private fun activation(type: String, id: String, title: String, context: String) = """{"__typename":"$type","id":"$id",
        "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"$context",
        "activationId":"act-$id","before":${cashBack("2%")}},"analytics":null,"logo":$logo,"title":"$title","description":null,
        "cashBack":${cashBack("10%")},"urlAction":null,"expiration":null${if (type == "ContentFeedItemActivation") ""","textItems":null""" else ""}}"""

    @Test
    fun infoRowsShowTheirTextsAndAFavouritesHeartUnfavouritesTheBrand() {
        val cardType = { name: String -> """{"__typename":"CardType","name":"$name","icon":$logo}""" }
        server.data["feed//"] = sections("", false, section("s1", "Your brands", "", "[" + listOf(
            brand("b-fav", "Coffee Co", "FAVORITE_STATUS"), brand("b-tea", "Tea House", "CASHBACK"),
            """{"__typename":"ContentFeedItemCallout","id":"c-1","dynamicBackgroundColor":{"__typename":"HexColorType",
                "hexColor":"#FFF3E0","alpha":1.0},"analytics":null,"body":{"__typename":"FormattedText","plainText":"Earn more on weekends",
                "htmlText":null,"markdownText":null},"urlAction":null}""",
            """{"__typename":"ContentFeedItemSettingsRow","id":"set-1","analytics":null,"title":"Notifications",
                "nullableSubtitle":"Offers near you","urlAction":null}""",
            """{"__typename":"ContentFeedItemCardTypeInfo","id":"ct-1","analytics":null,"nullableTitle":"Cards we take",
                "supportedCardTypes":[${cardType("Visa")}],"allPossibleCardTypes":[${cardType("Visa")},${cardType("Amex")}],"action":null}""",
            """{"__typename":"ContentFeedItemImageCardFullWidth","id":"img-1","analytics":null,"cardImage":$logo,"urlAction":null,
                "aspectRatio":{"__typename":"AspectRatio","width":3,"height":1},"variations":null}""",
            """{"__typename":"ContentFeedItemVenues","id":"v-1","analytics":null,"items":[{"__typename":"Venue","id":"ven-1",
                "location":{"__typename":"Location","address":{"__typename":"Address","displayableAddress":"1 Main St"},
                "geoPoint":{"__typename":"GeoPoint","lat":39.7,"lng":-104.9}},"phone":null,"hours":[],"offer":{"__typename":
                "BrandOfferNearby","id":"o-1","cashBack":${cashBack("5%")}},"supportedCardTypes":[]}],"loadMoreTitle":"More places",
                "showSupportedCardTypes":false,"showVenuesOnMap":null,"offerId":"o-1","offerName":"Coffee Co"}"""
        ).joinToString(",") + "]"), section("s2", "About", "html-1"))
        val feed = openFeed()

        awaitMain(feed) { "html-1" in shown(feed) }
        assertTrue(shown(feed).containsAll(listOf("Coffee Co", "Tea House", "Earn more on weekends", "Notifications", "Offers near you",
            "Cards we take", "Visa", "1 Main St")))

        feed.findViewById<View>(R.id.feedFavoriteHeart).performClick()

        val favourite = host.dosh.dependencies.store.state.favoritesMap["b-fav"]!!
        assertFalse(favourite.isFavorite)
        assertTrue(favourite.requestInFlight)
    }

    @Test
    fun boostingAnActivationCardActivatesItsOffer() {
        val activated = mutableListOf<String>()
        server.onGraphQl("ActivateOfferItem") { v, call ->
            authorise(server, call)
            activated.add(v["activationContext"].asString)
            json("""{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        }
        server.data["feed//"] = sections("", false,
            section("s1", "Boost a card", "", "[" + activation("ContentFeedItemActivationCard", "card-1", "Bagel Bar", "ctx-bagel") + "]"),
            section("s2", "Bank offers", "", "[" + activation("ContentFeedItemActivation", "bank-1", "Bread Bank", "ctx-bread") + "]"))
        val feed = openFeed()
        awaitMain(feed) { shown(feed).containsAll(listOf("Bagel Bar", "Bread Bank")) }

        var toggle: View? = views(feed.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "2%" }
        while (toggle != null && !toggle.isClickable) toggle = toggle.parent as? View
        toggle!!.performClick()

        awaitMain(feed) { activated.isNotEmpty() }
        assertEquals(listOf("ctx-bagel"), activated)
    }
}
