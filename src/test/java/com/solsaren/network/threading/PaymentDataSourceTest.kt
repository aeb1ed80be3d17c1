package com.solsaren.network.threading

import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.solsaren.network.ApiPath
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.network.threading.OffersGateway.Companion.jwt
import com.apollographql.apollo.exception.ApolloHttpException
import com.solsaren.exceptions.BackendBusinessException
import dosh.core.PartnerType
import dosh.core.SectionContentItem
import dosh.core.model.OfferItemActivationDetails
import dosh.core.error.DoshException
import dosh.core.model.Pagination
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.ContentFeedScreenIdType
import dosh.core.model.feed.ContentFeedScreenResponse
import dosh.core.model.feed.FeedContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The offers SDK's gateway against the stand-in server: each call first gets the user's session
 * token from the host's token creator and the user's ids from the user configuration, then runs
 * its GraphQL operation. The server answers the partner's token only, from the feed pages it holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentDataSourceTest {
    private lateinit var server: StandInServer
    private lateinit var offers: OffersGateway
    /**
     * An empty feed context, with all five fields null, shared by the calls that take one.
     */
    private val context = FeedContext(null, null, null, null, null)

    @Before
    fun setUp() {
        // The server must be running before OffersGateway reads its base URL and registers the
        // GraphQL path. serveFeeds comes last so that its handlers sit on the same server.
        server = StandInServer().start()
        offers = OffersGateway(RuntimeEnvironment.getApplication(), server)
        serveFeeds()
    }

    @After
    fun tearDown() = server.stop()

    /** Operations answer callers holding the token the partner issued, from the pages stored on the server. */
    private fun serveFeeds() {
        fun authorised(call: StandInServer.Call) = OffersGateway.authorise(server, call)
        server.onGraphQl("GetContentFeedScreen") { v, call ->
            authorised(call)
            // A first page is stored under an empty cursor: id "main" reads "feed/main/".
            val feedId = v["id"].asString
            json("""{"offersLocked":false,"contentFeedScreen":{"__typename":"ContentFeedScreen",
                "header":{"__typename":"ContentFeedScreenHeaderBasic","title":"Rewards"},
                "feed":{"__typename":"ContentFeed","id":"$feedId","session":"feed-session",
                  "context":{"__typename":"ContentFeedContext","searchText":null,"searchCoordinate":null,
                    "searchLocationName":null,"segmentId":null,"showByOptions":null},
                  "inlineHeader":null,"sectionsResponse":${server.data["feed/$feedId/"]},"floatingActionCard":null}}}""")
        }
        server.onGraphQl("GetContentFeedNextPage") { v, call ->
            authorised(call)
            // Next pages are keyed by feed id and cursor, for example "feed/main/p2". An unknown
            // page throws, which fails the call. The id is interpolated as a JSON element, so it
            // keeps its quotes.
            val page = server.data["feed/${v["id"].asString}/${v["after"].asString}"] ?: error("No such page")
            json("""{"contentFeed":{"__typename":"ContentFeed","id":${v["id"]},"sectionsResponse":$page}}""")
        }
        server.onGraphQl("GetContentFeedSectionNextPage") { v, call ->
            authorised(call)
            // Section pages are keyed the same way, so section s1 at cursor c2 reads
            // "section/s1/c2".
            val page = server.data["section/${v["id"].asString}/${v["after"].asString}"] ?: error("No such page")
            json("""{"contentFeedSection":{"__typename":"ContentFeedSection","id":${v["id"]},"content":$page}}""")
        }
        // The data forms a chain to follow. Page one holds section s1 and points to p2 with
        // hasNextPage true, and s1's own content points to c2. Both p2 and c2 end with an empty
        // cursor and false.
        server.data["feed/main/"] = sections("p2", true, section("s1", "Near you", content("c2", true, "h1")))
        server.data["feed/main/p2"] = sections("", false, section("s2", "Online", content("", false, "h2")))
        server.data["section/s1/c2"] = content("", false, "h3")
    }

    /**
     * Takes section bodies as raw JSON strings and joins them into the sections array, with the
     * pagination built from the given cursor and flag.
     */
    private fun sections(cursor: String, hasNext: Boolean, vararg sections: String) = json(
        """{"__typename":"ContentFeedSections","pagination":{"__typename":"CursorPageInfo","endCursor":"$cursor",
            "hasNextPage":$hasNext},"sections":[${sections.joinToString(",")}]}"""
    )

    private fun section(id: String, title: String, content: JsonObject) =
        """{"__typename":"ContentFeedSectionStandard","id":"$id","layout":null,"fallbackLayout":null,"title":"$title",
            "description":null,"button":null,"canFallbackToInterface":false,"includeSeparator":false,"content":$content,
            "analytics":null,"shouldAutoScroll":false,"showsExpiredItems":false,"pill":null,"titleIconBase64":null,
            "titleAction":null}"""

    /**
     * Returns a parsed object whose toString embeds it in the section and bonus answers. It holds
     * one HTML item whose id is also its bold text.
     */
    private fun content(cursor: String, hasNext: Boolean, itemId: String) = json(
        """{"__typename":"ContentFeedSectionContent","pagination":{"__typename":"CursorPageInfo","endCursor":"$cursor",
            "hasNextPage":$hasNext},"items":[{"__typename":"ContentFeedItemHTMLText","id":"$itemId","analytics":null,
            "html":"<b>$itemId</b>"}]}"""
    ).asJsonObject

    @Test
    fun contentFeedFirstPageNextPageAndSectionPage() {
        offers.signIn()

        var screen: ContentFeedScreenResponse? = null
        offers.gateway.fetchFeedScreen("main", ContentFeedScreenIdType.CONTENT_FEED_ID, "", context, ApiPath.PoweredByPath,
            { screen = it }, { throw it })
        // The error callback rethrows, so a failed call surfaces as an exception instead of a
        // silent wait until the timeout.
        awaitMain { screen != null }

        val first = screen!!.contentFeedScreen!!
        assertEquals(ContentFeedScreen.Header.Basic("Rewards"), first.header)
        assertEquals(Pagination("p2", true), first.feed!!.pagination)
        assertEquals(listOf("Near you"), first.feed!!.sections.map { it.title })
        // the session ids came from the user configuration, and the token was asked for once
        assertEquals("u-7", offers.session.getDoshUserId())
        assertEquals("m-7", offers.session.getMarketPlaceId())
        // The first call made the SDK fetch the token and the user configuration, which put u-7
        // and m-7 into the session holder.
        assertEquals(1, offers.tokensGiven)

        var next: ContentFeed? = null
        // Both follow-up calls are started before waiting, so they may run concurrently; the wait
        // ends only when each has delivered.
        offers.gateway.fetchContentFeed(ApiPath.PoweredByPath, first.id, first.session, first.feedContext,
            first.feed!!.pagination.cursor, 10, { next = it }, { throw it })
        var sectionPage: Content? = null
        offers.gateway.fetchContent("s1", first.session, first.feedContext, "c2", 10, ApiPath.PoweredByPath,
            { sectionPage = it }, { throw it })
        awaitMain { next != null && sectionPage != null }

        assertEquals(Pagination("", false), next!!.pagination)
        assertEquals(listOf("Online"), next!!.sections.map { it.title })
        assertNull(next!!.emptyState)
        assertEquals(listOf("h3"), sectionPage!!.items!!.map { (it as SectionContentItem.ContentFeedItemHTMLText).id })
        // The count is still 1 after two more calls, so the token from the first call was reused
        // rather than requested again.
        assertEquals(1, offers.tokensGiven)
    }

    @Test
    fun expiredTokenIsRefusedBeforeAnyCall() {
        var error: Throwable? = null
        // No signIn here, so no user-configuration handler exists. The token expires in 60
        // seconds, inside the five-minute margin, so it counts as expired.
        offers.dosh.setSessionTokenCreator { give -> give(jwt(60)) }

        offers.gateway.fetchContentFeed(ApiPath.PoweredByPath, "main", "", context, "p2", 10, { }, { error = it })
        // the gateway waits 30 seconds for a usable token before it gives up
        awaitMain(timeoutMs = 120_000) { error != null }

        // a token expiring within five minutes is refused; no call reached the server
        assertEquals(DoshException.TokenFetchTimeout, error)
        // The session holder kept neither the token nor a user id from the refused attempt.
        assertNull(offers.session.getToken())
        assertNull(offers.session.getDoshUserId())
    }

    @Test
    fun aSignatureRefusedByTheServerFailsTheCall() {
        offers.signIn()
        // the server refuses the request's signature as not yet current (the device's clock is off)
        server.route("POST", "/prod/graphql/" + PartnerType.DOSH.getPath()) {
            // Every POST on this path now gets 403, so the gateway's error callback must receive
            // Apollo's HTTP exception carrying that code.
            StandInServer.Answer(403, """{"message":"Signature not yet current"}""".toByteArray())
        }
        var error: Throwable? = null

        // The success callback throws, so an answered ping would fail the test.
        offers.gateway.fetchPing({ throw AssertionError("pinged") }, { error = it })
        awaitMain(timeoutMs = 10_000) { error != null }

        assertTrue(error.toString(), error is ApolloHttpException && (error as ApolloHttpException).code() == 403)
    }

    @Test
    fun offerAndBonusActions() {
        offers.signIn()
        val activated = mutableListOf<String>()
        server.onGraphQl("ActivateOfferItem") { v, call ->
            OffersGateway.authorise(server, call)
            activated.add(v["activationContext"].asString)
            json("""{"activateOfferItem":{"__typename":"ActivateOfferItemResult"}}""")
        }
        server.onGraphQl("ActivateSlideToRevealOffer") { v, call ->
            OffersGateway.authorise(server, call)
            // an offer reveals once
            val revealed = server.data.putIfAbsent("revealed/" + v["id"].asString, json("true")) == null
            json("""{"activateSlideToRevealOffer":{"__typename":"SlideToRevealResult","success":$revealed}}""")
        }
        server.onGraphQl("ActivateWelcomeOffer") { v, call ->
            OffersGateway.authorise(server, call)
            json("""{"activateWelcomeOffer":${section("welcome", "Welcome offer: " + v["id"].asString, content("", false, "w1"))}}""")
        }
        server.onGraphQl("ActOnContentFeedItemBonus") { v, call ->
            OffersGateway.authorise(server, call)
            // Looking up the bonus throws for an unknown id, which the gateway must report as a
            // BackendBusinessException.
            server.data["bonus/" + v["id"].asString] ?: error("No such bonus")
            json("""{"actOnContentFeedItemBonus":{"__typename":"ContentFeedSection","id":"s1","content":${content("", false, "b1")}}}""")
        }
        server.data["bonus/bonus-1"] = json("true")
        val g = offers.gateway
        val results = mutableListOf<Any>()

        g.activateOfferItem(OfferItemActivationDetails(false, "a1", "ctx-1", null, null), { results.add("activated") }, { results.add(it) })
        g.verifyOfferItem("daily-1", ApiPath.PoweredByPath, { results.add("revealed $it") }, { results.add(it) })
        // This wait runs before the second verify starts, so the first reveal is sure to reach the
        // server first and get true.
        awaitMain { results.size == 2 }
        g.verifyOfferItem("daily-1", ApiPath.PoweredByPath, { results.add("revealed $it") }, { results.add(it) })
        g.fetchOfferSection("w-9", "feed-session", { results.add(it.title!!) }, { results.add(it) })
        g.fetchContentItem("bonus-1", { results.add("bonus") }, { results.add(it) })
        var refused: Throwable? = null
        g.fetchContentItem("bonus-2", { }, { refused = it })
        // Five results arrive from successes, while the refusal goes to its own variable.
        awaitMain { results.size == 5 && refused != null }

        assertEquals(listOf("ctx-1"), activated)
        // Compared as a set because the three later calls may finish in any order.
        assertEquals(setOf("activated", "revealed true", "revealed false", "Welcome offer: w-9", "bonus"), results.toSet())
        assertTrue(refused is BackendBusinessException)
    }
}
