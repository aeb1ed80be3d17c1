/*
 * Serves one card, then holds the DelinkCard answer on a latch so the spinner can be seen while
 * the request is pending. Releasing the latch makes the handler fail, and the test waits for the
 * spinner to go and checks the store still lists the card.
 */
package com.solsaren.poweredby.ui.common.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonArray
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.cards.CardsTabFragment
import deeplink.DeepLinkContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StandInServer

/**
 * On the cards screen, removing a card shows the full-screen spinner while the server is asked to
 * unlink it, and hides it once the server has answered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpinnerDialogTest {
    private val host = PoweredByHost(StandInServer().start())
    /**
     * Counted down by the test to let the removal answer, and again in tearDown so a failed test
     * does not leave the handler blocked for up to 30 seconds.
     */
    private val answer = CountDownLatch(1)

    @After
    fun tearDown() {
        answer.countDown()
        host.close()
    }

    /**
     * Recursive, since the cards tab sits inside nested child fragment managers.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theSpinnerShowsWhileACardIsRemoved() {
        val server = host.server
        server.data["cards"] = JsonArray().apply {
            add(json("""{"__typename":"LinkedCard","cardId":"c1","network":"VISA","last4":"4242","description":"VISA card",
                "thumbnailImage":{"__typename":"Base64Image","base64":"aWNvbg==","scaleFactor":2,"tintColor":null}}"""))
        }
        server.onGraphQl("GetCards") { _, call ->
            OffersGateway.authorise(server, call)
            // Built from the server's cards each call, so the list follows the stored data.
            json("""{"linkedCards":{"__typename":"LinkedCards","cards":${server.data["cards"]}}}""")
        }
        // The server refuses the removal once the test lets it answer (a removal that succeeds
        // asks the identity pool for the user's id for its analytics, a service not served here).
        server.onGraphQl("DelinkCard") { v, call ->
            OffersGateway.authorise(server, call)
            // Blocks the answer until released; after 30 seconds it fails with "Not answered".
            check(answer.await(30, TimeUnit.SECONDS)) { "Not answered" }
            // Throws, so the removal gets an error back instead of a result.
            error("Card ${v["cardId"].asString} cannot be removed now")
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.dosh.openFeedWithDeepLink(caller, DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://cards"))!!, PoweredByUiOptions("Rewards"))
        val feed = Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tab is missing or present twice.
        val tab = all(feed.supportFragmentManager).filterIsInstance<CardsTabFragment>().single()
        val store = host.dosh.dependencies.store
        // The card must be in the store before its removal can be started.
        OffersGateway.awaitMain { store.state.accountsAppState.cards?.size == 1 }

        // Starts the removal on the tab directly, skipping the card sheet.
        tab.onRemoveCardAction(store.state.accountsAppState.cards!!.single())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The spinner is a fragment in the activity's top-level manager, checked while the request
        // is still held.
        OffersGateway.awaitMain { feed.supportFragmentManager.fragments.any { it is FullScreenSpinnerDialog } }
        answer.countDown()
        OffersGateway.awaitMain { feed.supportFragmentManager.fragments.none { it is FullScreenSpinnerDialog } }

        // The refused removal leaves c1 in the store.
        assertEquals(listOf("c1"), store.state.accountsAppState.cards!!.map { it.cardId })
    }
}
