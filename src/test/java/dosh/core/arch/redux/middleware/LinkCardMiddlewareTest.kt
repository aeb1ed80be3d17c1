/*
 * Tests card linking through a store whose only middleware is LinkCardMiddleware. The middleware
 * is built from the gateway, link-card analytics over the gateway's CAE tracker, an
 * AffiliateManager over global preferences, and a card-link translator. The helpers build GraphQL
 * JSON for an image, alerts and BIN rules. The first test refuses every link and counts the
 * failures. The second serves a configuration with an accepted rule, a refused rule and an
 * invalid-card alert. It types numbers to see which rule matches, then links the single nonce the
 * server accepts.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.ui.cardlinking.PoweredByCardLinkTranslator
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.arch.utils.AffiliateManager
import dosh.core.arch.utils.GlobalPreferencesImpl
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.FetchCardLinkConfiguration
import dosh.core.redux.action.LinkCard
import dosh.core.redux.action.NumberChange
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Linking a card through the store: the card link configuration from the stand-in server decides
 * which typed numbers may be linked, and a vaulted card's nonce is linked on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkCardMiddlewareTest {
    /**
     * Each test instance gets its own server, which is stopped in tearDown.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * One image object shared by both rules and by the linked card's thumbnail. Its base64 text is
     * passed through as it stands.
     */
    private val image = """{"__typename":"Base64Image","base64":"aWNvbg==","scaleFactor":2,"tintColor":null}"""

    /**
     * The body is pasted into the JSON unescaped, so it must not contain a double quote or a
     * backslash.
     */
    private fun alert(body: String) =
        """{"__typename":"BasicAlert","title":"Card","body":"$body","bodyAlignment":"CENTER","button":"OK"}"""

    /**
     * Builds one rule with a single BIN entry: a prefix, a total length, and spaces after the 4th,
     * 8th and 12th digits. A null alert is written by the Kotlin template as the word null. For
     * example, rule("4", 16, true, null) yields a rule allowing 16-digit numbers starting with 4,
     * with "rejectionAlert":null.
     */
    private fun rule(bin: String, length: Int, allowed: Boolean, alert: String?) =
        """{"__typename":"CardLinkBINFilter","bins":[{"__typename":"CardLinkBIN","bin":"$bin","length":$length,"spaceIndices":[4,8,12]}],
            "isLinkingAllowed":$allowed,"cardImageBase64":$image,"securityCodeLength":3,"rejectionAlert":$alert,"rejectionAnalytic":null}"""

    /**
     * Each call builds a fresh store with empty initial state, so each test starts with no failed
     * attempts.
     */
    private fun store(offers: OffersGateway) = PoweredByReduxBuilder.build(
        PoweredByAppReducer(), PoweredByAppState(),
        listOf(
            LinkCardMiddleware(
                offers.gateway, LinkCardAnalytics(AnalyticsProvidersDao(listOf(offers.cae))),
                AffiliateManager(GlobalPreferencesImpl(RuntimeEnvironment.getApplication())), PoweredByCardLinkTranslator()
            )
        )
    )

    @Test
    fun aRefusedLinkAndAMissingNonceCountAsFailedAttempts() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        // Every LinkCard request is refused, whatever nonce it carries.
        server.onGraphQl("LinkCard") { _, call ->
            OffersGateway.authorise(server, call)
            error("Card declined")
        }
        val store = store(offers)

        // The test waits for this request to finish, so the server's refusal is counted before the
        // next dispatch.
        store.dispatch(LinkCard("tokencc_2"))
        awaitMain { !store.state.linkCardAppState.isLoading }
        // The state is read straight after this dispatch, so the test expects a null nonce to be
        // counted as a failure without waiting on the server.
        store.dispatch(LinkCard(null))

        val state = store.state.linkCardAppState
        // Both failure kinds are expected to surface as the same "Invalid Card" error. The count
        // of 2 covers the refused nonce plus the missing one.
        assertEquals("Invalid Card", state.error!!.message)
        assertEquals(2, state.numberOfFailedLinkAttempts)
        assertNull(state.response)
    }

    @Test
    fun theConfigurationDecidesWhichCardsLinkAndANonceIsLinked() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        // The configuration has two rules: numbers starting with 4 may link, and numbers starting
        // with 6011 are refused with their own alert. Any number matching neither rule gets the
        // invalidCard alert "Unknown card".
        server.onGraphQl("GetCardLinkConfiguration") { _, call ->
            OffersGateway.authorise(server, call)
            json(
                """{"cardLinkRules":{"__typename":"CardLinkRules","rules":[${rule("4", 16, true, null)},
                ${rule("6011", 16, false, alert("Discover cards can't be linked"))}],
                "invalidCard":{"__typename":"InvalidCard","rejectionAlert":${alert("Unknown card")},
                "rejectionAnalytic":{"__typename":"Analytic","name":"card_rejected","properties":[]}}},
                "cardLinkTerms":{"__typename":"CardLinkTerms","body":{"__typename":"FormattedString","plainText":"Terms","htmlText":null,"markdownText":null}}}"""
            )
        }
        // The check throws for any nonce other than tokencc_1, so only that nonce links.
        server.onGraphQl("LinkCard") { v, call ->
            OffersGateway.authorise(server, call)
            check(v["nonce"].asString == "tokencc_1") { "Unknown nonce" }
            json(
                """{"linkCard":{"__typename":"LinkCardPayload","card":{"__typename":"LinkedCard","cardId":"c9","network":"VISA",
                "last4":"1111","description":"Visa card","thumbnailImage":$image},"infoAlert":null,"alert":${alert("Card linked")}}}"""
            )
        }
        val store = store(offers)

        store.dispatch(FetchCardLinkConfiguration)
        // The wait ends on either outcome. The next line then requires that the outcome was
        // success.
        awaitMain { store.state.linkCardAppState.cardLinkConfiguration != null || store.state.linkCardAppState.cardLinkConfigurationError != null }
        assertNull(store.state.linkCardAppState.cardLinkConfigurationError)

        // This number starts with 6011, so it matches the refused rule and carries that rule's
        // alert.
        store.dispatch(NumberChange("6011 0000 0000 0004"))
        val refused = store.state.linkCardAppState.cardInfo.match
        assertFalse(refused.isLinkingAllowed)
        assertEquals("Discover cards can't be linked", refused.rejectionAlert?.body)
        // This number starts with neither 4 nor 6011, so no rule matches and the invalidCard alert
        // applies.
        store.dispatch(NumberChange("5555 5555 5555 4444"))
        assertEquals("Unknown card", store.state.linkCardAppState.cardInfo.match.rejectionAlert?.body)

        // This number matches the BIN "4" rule with 16 digits. It is validated on its digits only,
        // with the spaces stripped.
        store.dispatch(NumberChange("4111 1111 1111 1111"))
        val card = store.state.linkCardAppState.cardInfo
        assertTrue(card.match.isLinkingAllowed && card.match.validate(card.digitsOnlyNumber))
        // This number has the same prefix and length and differs only in its last digit, so
        // validate checks more than prefix and length.
        assertFalse(card.match.validate("4111111111111112"))

        // The accepted nonce is linked. The server answers with card c9 and a "Card linked" alert.
        store.dispatch(LinkCard("tokencc_1"))
        awaitMain { !store.state.linkCardAppState.isLoading }
        val state = store.state.linkCardAppState
        assertNull(state.error)
        assertEquals("1111", state.response!!.card.last4)
        // The payload's "alert" field is expected to arrive as the response's confirmationAlert.
        assertEquals("Card linked", state.response!!.confirmationAlert.body)
    }
}
