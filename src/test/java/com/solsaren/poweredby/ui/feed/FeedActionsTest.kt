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
import com.google.gson.JsonElement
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

/** The rewards feed's rows and the actions a user takes in them, in the feed a host opened through PoweredByDosh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedActionsTest {
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    /**
     * Runs after every test, including failed ones, so one test's host is closed before the next
     * one starts.
     */
    @After
    fun tearDown() = host.close()

    /**
     * Pre-order walk of the view tree, the view itself first. For example, a group holding two
     * TextViews yields [group, text1, text2]. tap relies on this order to pick the first match.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * isShown is true only when the view and all its ancestors are visible and attached. Buttons
     * are TextViews too, so button titles appear in this list.
     */
    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Assigned only by openFeed. awaitMain's failure message reads it, so calling awaitMain before
     * openFeed fails with an uninitialised-property error instead of the timeout message.
     */
    private lateinit var controller: ActivityController<PoweredByFeedActivity>

    /** Runs the main looper, frame by frame (the feed's list lays out on frames), until [done] holds. */
    private fun awaitMain(timeoutMs: Long = 40_000, done: () -> Boolean) {
        // Wall-clock deadline. Looper time is virtual, so it cannot bound the wait.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // On timeout the message lists every shown text, which shows what the screen held in
            // place of the expected text.
            check(System.currentTimeMillis() < end) { "timed out; shown: " + shown(controller.get()) }
            // Advances the paused main looper 20 ms of virtual time and runs what is due. The real
            // sleep gives work on other threads, such as the server's replies, time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Taps the shown text [text] (or the row holding it). */
    private fun tap(activity: Activity, text: String) {
        // first throws if no shown TextView has exactly this text. When several match, the
        // earliest in the pre-order walk wins. That is why tapping "2%" in the activation test
        // hits the first section's card.
        var view: View? = views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        // Climbs from the text to the first clickable ancestor, such as the row holding it. The
        // climb stops at null once the parent is no longer a View.
        while (view != null && !view.isClickable) view = view.parent as? View
        // performClick calls the click listener directly, without touch events.
        checkNotNull(view) { "nothing to tap at $text" }.performClick()
    }

    /**
     * The display text and basisPoints are passed separately and are not derived from each other.
     * The display string is what the tests look for on screen.
     */
    private fun cashBack(display: String = "10%", basisPoints: Int = 1000) =
        """{"__typename":"CashBackPercentage","basisPoints":$basisPoints,"display":"$display","label":"cash back"}"""

    private fun openFeed(): PoweredByFeedActivity {
        // The host starts the activity on the application. Robolectric records that start instead
        // of launching anything, so the next line picks up the recorded Intent.
        host.dosh.openFeed(host.application)
        // setup() moves the activity through create, start, postCreate, resume and visible, so its
        // views are attached and can be shown.
        controller = Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(host.application).nextStartedActivity).setup()
        return controller.get()
    }

    /** Has the server answer [operation] with [reply]; the list gathers each call's [variable]. */
    private fun calls(operation: String, variable: String, reply: String) = mutableListOf<String>().also { calls ->
        server.onGraphQl(operation) { v, call ->
            authorise(server, call)
            // Calls are recorded in arrival order. An empty list means no request has come yet,
            // which is what the tests poll for with awaitMain.
            calls.add(v[variable].asString)
            // The reply string is parsed and returned as the request's response.
            json(reply)
        }
    }

    /** Pulls the list down as a finger would. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // Every event of the gesture shares this down time, as the events of one touch stream do.
        val t = SystemClock.uptimeMillis()
        // Each event is recycled right after dispatch. x stays at 100 throughout, so the drag is
        // purely vertical.
        fun touch(action: Int, y: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 100f, y, 0).also {
            layout.dispatchTouchEvent(it)
            it.recycle()
        }
        // Starts at y=10, then ten moves at 70, 130 … 610, a 600 px drag, then lifts at 610. That
        // distance is meant to carry the pull past the layout's refresh trigger.
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 60f) }
        touch(MotionEvent.ACTION_UP, 610f)
    }

    /** Drags the slider's knob from its end to its start, as a finger would. */
    private fun slide(slider: View) {
        // Down near the right end (width - 10), a move to the middle, and up at x = 0, all at y =
        // 20 and sharing one down time. The slider must already be laid out, or every x collapses
        // near 0.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to slider.width - 10f, MotionEvent.ACTION_MOVE to slider.width / 2f, MotionEvent.ACTION_UP to 0f).forEach { (action, x) ->
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, 20f, 0).apply { slider.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun pullToRefreshShowsTheServersNewSections() {
        // The main feed's first page, read here as an empty cursor and no next page, with one
        // section titled "Near you".
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        val feed = openFeed()
        awaitMain { "Near you" in shown(feed) }

        // Swapped in before the pull, so the refresh fetch gets different sections from the first
        // load.
        server.data["feed//"] = sections("", false, section("s2", "New this week", "h2"))
        val layout = feed.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        pullDown(layout)
        // The spinner then settles in a view animation; the layout starts the refresh in the spinner's
        // onAnimationEnd, which a device calls as it draws the frame and Robolectric's animations never do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // onAnimationEnd is protected on View, hence setAccessible. The first ImageView under the
        // layout is taken to be the spinner.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(views(layout).first { it is ImageView })

        awaitMain { "New this week" in shown(feed) }
        // The refresh replaces the old sections instead of appending to them.
        assertFalse("Near you" in shown(feed))
    }

    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        // The first page reports a next page with cursor "page-2", which the server serves under
        // "feed//page-2". The list is short enough that its end is reached without scrolling.
        server.data["feed//"] = sections("page-2", true, section("s1", "Near you", "h1"))
        server.data["feed//page-2"] = sections("", false, section("s2", "Further away", "h2"))
        val feed = openFeed()

        awaitMain { "Further away" in shown(feed) }
        // The second page is appended after the first, which stays.
        assertTrue("Near you" in shown(feed))
    }

    @Test
    fun theNextPageFollowsTheLastSectionNotAnEarlierOneWithMoreContent() {
        // the first section (vertical) has another page of its own; the list's end is the second section's
        val more = section("s1", "Near you", "h1").replace(""""endCursor":"","hasNextPage":false""", """"endCursor":"c2","hasNextPage":true""")
        // "Further away" comes only from the feed-level cursor "page-2". If the feed followed s1's
        // cursor "c2", it would never appear.
        server.data["feed//"] = sections("page-2", true, more, section("s2", "Online", "h2"))
        server.data["feed//page-2"] = sections("", false, section("s3", "Further away", "h3"))
        val feed = openFeed()

        awaitMain { "Further away" in shown(feed) }
    }

    /** A content feed card item (card-1) linking to [url]. */
    private fun card(title: String, subtitle: String, url: String, image: String) = """{"__typename":"ContentFeedItemCard",
        "id":"card-1","title":"$title","subtitle":"$subtitle","isInstantOffer":false,
        "urlAction":{"__typename":"URLAction","url":"$url"},
        "cardImage":{"__typename":"Image","url":"${server.baseUrl}/$image","scalingMode":"FILL"}}"""

    @Test
    fun aCollectionCardOpensTheCollectionsFeed() {
        // The card's offer_collection link carries id col-1, and the collection's feed is keyed
        // "feed/col-1/".
        server.data["feed//"] = sections("", false, section("s1", "Collections", "", """[${card("Morning coffee", "12 brands", "poweredbydosh://offer_collection?id=col-1&title=Coffee", "coffee.png")}]"""))
        server.data["feed/col-1/"] = sections("", false, section("s2", "Coffee brands", "h2"))
        val feed = openFeed()
        awaitMain { "Morning coffee" in shown(feed) }

        tap(feed, "Morning coffee")

        awaitMain { "Coffee brands" in shown(feed) }
    }

    @Test
    fun boostingAHeroOfferActivatesIt() {
        // Records each ActivateOfferItem request's activationContext. The reply carries only the
        // result's type.
        val activated = calls("ActivateOfferItem", "activationContext", """{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        // The hero offer is not activated and shows the 2% "before" value, which the test taps.
        // cashBack() supplies the 10% value.
        server.data["feed//"] = sections("", false, section("s1", "Boost it", "", """[{"__typename":"ContentFeedItemHeroOffer",
            "id":"hero-1","nullableTitle":"Coffee Co","nullableOffer":{"__typename":"OfferRepresentable","cashBack":${cashBack()},
            "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"ctx-coffee",
            "activationId":"act-1","before":{"__typename":"CashBackPercentage","basisPoints":200,"display":"2%","label":"cash back"}}}}]"""))
        val feed = openFeed()
        awaitMain { "Coffee Co" in shown(feed) }

        tap(feed, "2%")

        awaitMain { activated.isNotEmpty() }
        // Exactly one request, carrying the activationContext from activationDetails.
        assertEquals(listOf("ctx-coffee"), activated)
    }

    @Test
    fun aHorizontalSectionsCardOpensItsFeedAndItsProductOfferActivates() {
        // Product offers go through their own mutation, which this handler records.
        val activated = calls("ActivateProductOffer", "activationContext", """{"activateProductOffer":{"__typename":"ActivateProductOfferResult","success":true}}""")
        // A horizontal section that mixes a collection card with a product offer. Only the offer
        // shows "2%".
        server.data["feed//"] = sections("", false, section("s1", "Picks", "", """[${card("Morning coffee", "12 brands", "poweredbydosh://offer_collection?id=col-1&title=Coffee", "coffee.png")},
            {"__typename":"ContentFeedItemProductOfferActivation","id":"tea-1","title":"Tea Co","subtitle":"Green tea",
            "image":{"__typename":"Image","url":"${server.baseUrl}/tea.png","scalingMode":"FIT"},"cashBack":${cashBack()},
            "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"ctx-tea",
            "activationId":"act-2","before":{"__typename":"CashBackPercentage","basisPoints":200,"display":"2%","label":"cash back"}}}]""",
            "HORIZONTAL"))
        // Lets the card's tap at the end of the test reach a feed.
        server.data["feed/col-1/"] = sections("", false, section("s2", "Coffee brands", "h2"))
        val feed = openFeed()
        awaitMain { "Morning coffee" in shown(feed) && "Green tea" in shown(feed) }

        tap(feed, "2%")
        awaitMain { activated.isNotEmpty() }
        assertEquals(listOf("ctx-tea"), activated)

        // The card in the same horizontal section still navigates after the activation.
        tap(feed, "Morning coffee")
        awaitMain { "Coffee brands" in shown(feed) }
    }

    @Test
    fun shareButtonOpensTheShareSheetWithTheOffersText() {
        server.data["feed//"] = sections("", false, section("s1", "Tell friends", "", """[{"__typename":"ContentFeedItemOfferShare",
            "id":"share-1","cashBack":${cashBack()},"shareText":"Coffee Co gives 10%","buttonTitle":"Share Coffee Co","offerId":"o-1",
            "offerName":"Coffee Co"}]"""))
        val feed = openFeed()
        awaitMain { "Share Coffee Co" in shown(feed) }

        tap(feed, "Share Coffee Co")

        // Robolectric records the chooser Intent that the share button starts.
        val chooser = shadowOf(feed).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text travels in the inner Intent wrapped by the chooser.
        assertEquals("Coffee Co gives 10%", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // After sharing, the store's sharing state equals a freshly built default.
        assertEquals(OfferSharingAppState(), host.dosh.dependencies.store.state.offerSharingAppState)
    }

    /**
     * A bonus with its current metadata, plus the metadata it switches to on activation and the
     * metadata of the next bonus.
     */
    private fun bonus(state: String, title: String) = """[{"__typename":"ContentFeedItemBonus","id":"bonus-1",
        "bonus":{"__typename":"ContentFeedItemBonusStart","metadata":${bonusMetadata(state, title)},
        "metadataAfterActivation":${bonusMetadata("COMPLETED", "Started")},"nextBonusMetadataAfterActivation":${bonusMetadata("LOCKED", "Next")}}}]"""

    /**
     * ${'$'} puts a literal dollar sign into the raw string, so the subtitle reads "Get $5". The
     * modal's button carries a no_op link.
     */
    private fun bonusMetadata(state: String, title: String) = """{"__typename":"ContentFeedItemBonusMetadata","state":"$state",
        "title":"$title","subtitle":"Get ${'$'}5","alert":{"__typename":"ContentFeedItemBonusAlert","title":"How the bonus works",
        "body":{"__typename":"FormattedText","plainText":"Start, then shop"},"actionButton":{"__typename":"URLActionButton",
        "title":"Start now","action":{"__typename":"URLAction","url":"poweredbydosh://no_op"}}}}"""

    @Test
    fun aBonusOpensItsModalWhoseButtonStartsTheBonusOnce() {
        // The server answers with the bonus completed and records the acted-on item's id.
        val started = calls("ActOnContentFeedItemBonus", "id", """{"actOnContentFeedItemBonus":${section("bonuses", "Bonuses", "", bonus("COMPLETED", "Bonus started"), "HORIZONTAL")}}""")
        // The filter bar gives the test a second way to reload the feed after the bonus starts.
        server.data["feed//inlineHeader"] = filterBar()
        server.data["feed//"] = sections("", false, section("bonuses", "Bonuses", "", bonus("UNLOCKED", "Start earning"), "HORIZONTAL"))
        // The query is built from the selector id "sort" and the option id "best" in filterBar.
        server.data["feed//?showByOptions=sort:best"] = sections("", false, section("s2", "Top cash back", "h2"))
        val feed = openFeed()
        awaitMain { "Start earning" in shown(feed) }

        tap(feed, "Start earning")
        awaitMain { "Start now" in shown(feed) }
        tap(feed, "Start now")

        awaitMain { started.isNotEmpty() }
        // Starting the bonus closes its modal.
        assertFalse("Start now" in shown(feed))
        // the feed's next view (the filter modal closed) does not start the bonus again
        tap(feed, "Filter offers")
        awaitMain { "Best cash back" in shown(feed) }
        tap(feed, "Best cash back")
        // The apply button's label comes from the string resource, not from the server.
        tap(feed, feed.getString(R.string.feedFilterApply))
        awaitMain { "Top cash back" in shown(feed) }
        // Still only one request after the reload, so the bonus was not started a second time.
        assertEquals(listOf("bonus-1"), started)
    }

    @Test
    fun searchingByPlaceShowsThatPlacesOffers() {
        // The match is a case-insensitive prefix test, so "Den" finds Denver. Any other query
        // returns a group with an empty results list.
        server.onGraphQl("GeocodeLookup") { v, call ->
            authorise(server, call)
            val found = if ("Denver, CO".startsWith(v["query"].asString, ignoreCase = true)) """{"__typename":"GeocodeResult",
                "name":"Denver, CO","type":"CITY","location":{"__typename":"Coordinate","lat":39.74,"lng":-104.99},
                "description":"Colorado","id":"denver"}""" else ""
            json("""{"geocodeLookup":{"__typename":"GeocodeResults","results":[{"__typename":"GeocodeResultGroup",
                "title":"Cities","results":[$found]}]}}""")
        }
        // A sticky search bar whose shown title opens search editing with location enabled.
        server.data["feed//inlineHeader"] = json("""{"__typename":"ContentFeedInlineHeader","sticky":[{"__typename":"ContentFeedItemSearchBar",
            "id":"search-1","feedPlaceholder":"Search offers","feedValueTitle":"Offers near you",
            "urlAction":{"__typename":"URLAction","url":"poweredbydosh://search_edit?locationEnabled=true"}}]}""")
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        // The key carries the chosen place's lat and lng from the geocode reply.
        server.data["feed//?searchCoordinate=39.74,-104.99"] = sections("", false, section("s2", "In Denver", "h2"))
        val feed = openFeed()
        awaitMain { "Offers near you" in shown(feed) }

        tap(feed, "Offers near you")
        // The location field exists only after the search screen opens, hence the null-safe check.
        awaitMain { feed.findViewById<EditText>(R.id.searchLocationField)?.isShown == true }
        // Typing "Den" into the focused field triggers the geocode lookup.
        feed.findViewById<EditText>(R.id.searchLocationField).apply { requestFocus(); setText("Den") }
        awaitMain { "Denver, CO" in shown(feed) }
        tap(feed, "Denver, CO")

        awaitMain { "In Denver" in shown(feed) }
    }

    /** The inline header's filter bar "Filter offers": sort by Nearest or Best cash back. */
    private fun filterBar(): JsonElement {
        // Every option starts unselected and belongs to the "sort" selector.
        val option = { id: String, title: String -> """{"__typename":"ContentFeedItemFilterBarSelectorOption","id":"$id",
            "selectorId":"sort","title":"$title","isSelected":false}""" }
        return json("""{"__typename":"ContentFeedInlineHeader","sticky":[{"__typename":
            "ContentFeedInlineHeaderFilterBar","title":"Filter offers","showByOptions":[{"__typename":"ContentFeedShowBySelector",
            "id":"sort","title":"Sort by","type":"SINGLE","options":[${option("near", "Nearest")},${option("best", "Best cash back")}]}],
            "selectedOptions":null}]}""")
    }

    @Test
    fun theFilterModalAppliesTheChosenOption() {
        server.data["feed//inlineHeader"] = filterBar()
        server.data["feed//"] = sections("", false, section("s1", "Near you", "h1"))
        server.data["feed//?showByOptions=sort:best"] = sections("", false, section("s2", "Top cash back", "h2"))
        val feed = openFeed()
        awaitMain { "Filter offers" in shown(feed) }

        tap(feed, "Filter offers")
        awaitMain { "Best cash back" in shown(feed) }
        // leaving the app with the filter open saves the modal's arguments into a parcel
        val navHost = feed.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!
        val modal = navHost.childFragmentManager.fragments.single { it.javaClass.simpleName == "FeedFilterModalFragment" }
        // writeBundle throws if the modal's arguments hold a value a Parcel cannot write.
        Parcel.obtain().apply { writeBundle(modal.requireArguments()); recycle() }
        tap(feed, "Best cash back")
        tap(feed, feed.getString(R.string.feedFilterApply))

        awaitMain { "Top cash back" in shown(feed) }
    }

    @Test
    fun anSdkCallbackLinkReachesTheHostsPayloadHandler() {
        // An internal sdk_callback link whose name and context should reach the host's payload
        // handler.
        server.data["feed//"] = sections("", false, section("s1", "Cards", "", """[${card("Card linked", "Tell the app", "dosh-internal://sdk_callback?name=card_link_success&context=c-1", "card.png")}]"""))
        val feed = openFeed()
        awaitMain { "Card linked" in shown(feed) }

        tap(feed, "Card linked")

        awaitMain { host.callbacks.isNotEmpty() }
        // The host receives exactly one callback, carrying the link's name and context.
        assertEquals(listOf("card_link_success" to "c-1"), host.callbacks)
    }

    private val logo = """{"__typename":"Image","url":"http://127.0.0.1:1/logo.png","scalingMode":"FIT"}"""
    /**
     * Every brand is marked favorited. Only displayPreference differs between the rows.
     */
    private fun brand(id: String, title: String, preference: String) = """{"__typename":"ContentFeedItemBrandInfo","id":"$id",
        "analytics":null,"logo":$logo,"title":"$title","cashBack":${cashBack("5%")},"buttonImpressionPayload":null,"numberOfOffers":1,
        "hasInstantOffer":false,"additionalInfo":null,"urlAction":null,"favorited":true,"displayPreference":"$preference"}"""
    /**
     * The before value is 2% and the after value 10%. The activationId is "act-" + id. Only the
     * ContentFeedItemActivation type gets the extra textItems field.
     */
    private fun activation(type: String, id: String, title: String, context: String) = """{"__typename":"$type","id":"$id",
        "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,"activationContext":"$context",
        "activationId":"act-$id","before":${cashBack("2%")}},"analytics":null,"logo":$logo,"title":"$title","description":null,
        "cashBack":${cashBack("10%")},"urlAction":null,"expiration":null${if (type == "ContentFeedItemActivation") ""","textItems":null""" else ""}}"""

    @Test
    @Config(qualifiers = "h2000dp")
    fun infoRowsShowTheirTextsAndAFavouritesHeartUnfavouritesTheBrand() {
        val cardType = { name: String -> """{"__typename":"CardType","name":"$name","icon":$logo}""" }
        // One section mixes seven row types. A second section, whose third argument is "html-1",
        // follows it.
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

        // "html-1" comes from the last section, so waiting for it means the rows above have been
        // laid out.
        awaitMain { "html-1" in shown(feed) }
        assertTrue(shown(feed).containsAll(listOf("Coffee Co", "Tea House", "Earn more on weekends", "Notifications", "Offers near you",
            "Cards we take", "Visa", "1 Main St")))

        // findViewById returns the first heart in the tree. The assertions below expect it to
        // belong to b-fav.
        feed.findViewById<View>(R.id.feedFavoriteHeart).performClick()

        // The store is read right after the click, with no waiting: the unfavourite is applied at
        // once and its request is still in flight.
        val favourite = host.dosh.dependencies.store.state.favoritesMap["b-fav"]!!
        assertFalse(favourite.isFavorite)
        assertTrue(favourite.requestInFlight)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun boostingAnActivationCardActivatesItsOffer() {
        val activated = calls("ActivateOfferItem", "activationContext", """{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        server.data["feed//"] = sections("", false,
            section("s1", "Boost a card", "", "[" + activation("ContentFeedItemActivationCard", "card-1", "Bagel Bar", "ctx-bagel") + "]"),
            section("s2", "Bank offers", "", "[" + activation("ContentFeedItemActivation", "bank-1", "Bread Bank", "ctx-bread") + "]"))
        val feed = openFeed()
        awaitMain { shown(feed).containsAll(listOf("Bagel Bar", "Bread Bank")) }

        // Both activations show "2%". tap takes the first in tree order, which is the card in s1,
        // hence ctx-bagel.
        tap(feed, "2%")

        awaitMain { activated.isNotEmpty() }
        assertEquals(listOf("ctx-bagel"), activated)
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun aRevealedCardReachesTheServerADismissedEducationCardGoesAndMoreInfoShowsTheTerms() {
        // Records the revealed item's id.
        val revealed = calls("ActivateSlideToRevealOffer", "id", """{"activateSlideToRevealOffer":{"__typename":"SlideToRevealResult","success":true}}""")
        server.data["feed//"] = sections("", false, section("s1", "Just for you", "", """[
            {"__typename":"ContentFeedItemSlideToReveal","id":"daily-1","analytics":null,"urlAction":null,"preface":"Today's surprise",
             "title":"Bagel Barn","backgroundColor":"#FFF3E0","logo":{"__typename":"Image","url":"${server.baseUrl}/bagel.png",
             "scalingMode":"FILL"},"cashBack":${cashBack("15%", 1500)},"activated":false},
            {"__typename":"ContentFeedItemEducationCard","id":"edu-1","analytics":null,"nullableTitle":"How it works",
             "requiredDescription":"Link a card, then shop","isDismissable":true,"button":{"__typename":"URLActionButton","title":"Learn more",
             "action":{"__typename":"URLAction","url":"poweredbydosh://educational_alert?id=how-1"}}},
            {"__typename":"ContentFeedItemInlineOffer","id":"io-1","analytics":null,"title":"Shoe Hut online","description":null,
             "moreInfo":{"__typename":"OfferMoreInfo","title":"Offer terms","html":"<p>Online purchases only.</p>","analyticEvent":null},
             "actionButton":null,"offer":{"__typename":"OfferRepresentable","cashBack":${cashBack("20%", 1500)}},"instant":false}]"""))
        val feed = openFeed()
        awaitMain { shown(feed).containsAll(listOf("Today's surprise", "How it works", "Shoe Hut online", "20%")) }
        // Before the slide, only the preface shows; the brand stays hidden.
        assertFalse("Bagel Barn" in shown(feed))

        slide(feed.findViewById(R.id.revealCardSlider))
        awaitMain { revealed.isNotEmpty() }
        assertEquals(listOf("daily-1"), revealed)
        // The reveal shows the brand and its 15% value.
        assertTrue(shown(feed).containsAll(listOf("Bagel Barn", "15%")))

        // The close label comes from a string resource. Closing removes the education card and
        // leaves the revealed card in place.
        tap(feed, feed.getString(R.string.dosh_close))
        awaitMain { "How it works" !in shown(feed) }
        assertTrue("Bagel Barn" in shown(feed))

        tap(feed, "Offer terms")
        // The check looks for a shown text containing the sentence, not for an exact match.
        awaitMain { shown(feed).any { "Online purchases only." in it } }
    }
}
