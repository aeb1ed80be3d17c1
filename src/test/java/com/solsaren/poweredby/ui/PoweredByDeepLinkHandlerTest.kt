/*
 * Tests PoweredByDeepLinkHandler as plain JVM code, with no Android runner. The handler sits on a
 * fresh redux store, and its finish, web-link and destination callbacks record into a counter and
 * two lists that the tests read back. The tests cover the account summary destination with and
 * without launch, SDK callbacks reaching the host's payload handler, a web link, and a null
 * action.
 */
package com.solsaren.poweredby.ui

import com.solsaren.poweredby.PayloadHandler
import com.solsaren.poweredby.core.nav.Destination
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A new instance per test, so the lists and counter start empty.
 */
class PoweredByDeepLinkHandlerTest {

    private val destinations = mutableListOf<Destination>()
    private val webLinks = mutableListOf<String>()
    private var finished = 0

    private val handler = PoweredByDeepLinkHandler(
        store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList()),
        onActivityFinishCallback = { finished++ },
        onOpenWebLinkCallback = { webLinks += it },
        onDestinationDetermined = { destinations += it }
    )

    @Test
    fun accountSummaryOpensWithItsDetailButGoesUpAtLaunch() {
        val action = UrlAction(DeepLinkAction.AccountSummary("dosh://account_summary", "Since May"), null)

        assertTrue(handler.handleDeepLink(action))
        // The same action still reports handled at launch, but the destination it records is Up,
        // not the summary.
        assertTrue(handler.handleDeepLink(action, isLaunch = true))

        assertEquals(listOf(Destination.AccountSummary("Since May"), Destination.Up), destinations)
    }

    @Test
    fun anSdkCallbackFinishesTheFeedOnlyWhenTheHostTakesIt() {
        val calls = mutableListOf<Pair<String, String?>>()
        // Returns true only for "close". This return value decides whether the feed finishes.
        handler.doshCallbackInterface = object : PayloadHandler {
            override fun dispatch(name: String, payload: String?): Boolean {
                calls += name to payload
                return name == "close"
            }
        }

        handler.handleDeepLink(UrlAction(DeepLinkAction.SDKCallback("other", null, "dosh-internal://sdk_callback"), null))
        // "other" returned false, so nothing finished.
        assertEquals(0, finished)
        handler.handleDeepLink(UrlAction(DeepLinkAction.SDKCallback("close", "{}", "dosh-internal://sdk_callback"), null))

        assertEquals(1, finished)
        // Both callbacks reached the host in order, with their payloads, whatever the handler
        // returned.
        assertEquals(listOf("other" to null, "close" to "{}"), calls)
    }

    @Test
    fun aWebLinkGoesToTheBrowserAndAMissingActionIsNotHandled() {
        assertTrue(handler.handleDeepLink(UrlAction(DeepLinkAction.WebLink("https://example.com/terms"), null)))
        // A null action is reported as not handled and records nothing.
        assertFalse(handler.handleDeepLink(null))

        assertEquals(listOf("https://example.com/terms"), webLinks)
        // A web link goes only to the browser callback; no destination is recorded.
        assertTrue(destinations.isEmpty())
    }
}
