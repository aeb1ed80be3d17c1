/*
 * Runs the wallet screen end to end through the SDK entry. The host fixture serves the user's
 * configuration, and the test adds a GetAccountSummary handler that picks the first or second page
 * by the cursor it receives. The test then opens the feed with the account summary as landing
 * screen and builds the activity from the started intent. The polling helper advances the main
 * looper until the second page shows. Last, the cursors asked for and the shown texts, in screen
 * order, are checked. The qualifier gives the activity a tall window to lay the list out in.
 */
package com.solsaren.poweredby.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The wallet (account summary) as a host opens it: openFeed with the account summary as landing screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h2400dp")
class AccountSummaryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and SDK, and
     * tearDown closes both.
     */
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    @After
    fun tearDown() = host.close()

    /**
     * Amount and scale factor are fixed at 500 and 100; only the display text varies. The screen
     * shows that text: the pending deposit is expected as "$2.50" while its amount is still 500.
     */
    private fun money(display: String) =
        """{"__typename":"Money","currency":"USD","amount":500,"scaleFactor":100,"display":"$display","formattingLocale":"en_US"}"""

    /**
     * A cash-back transaction with a fixed amount and time. A FAILED status is expected to add the
     * row label "Wallet status failed" after its description.
     */
    private fun transaction(description: String, status: String) =
        """{"__typename":"WalletTransaction","icon":null,"amount":${money("$5.00")},"description":"$description",
            "timestamp":"2024-03-01T10:00:00.000Z","isCashback":true,"status":"$status","type":"CLO","alert":null}"""

    /**
     * One pending deposit, served on every page.
     */
    private val pending =
        """{"__typename":"WalletPendingDeposit","icon":null,"amount":${money("$2.50")},"timestamp":"2024-03-09T08:30:00.000Z",
            "description":"Coffee House","information":"Pending for 30 days","pendingTransactionAlert":null}"""

    /**
     * Walks the tree depth-first in child order, so the list follows the screen's order. Hidden
     * TextViews are dropped, so assertions see only what is visible.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Set once the activity is built; only used to describe the screen in a timeout message.
     */
    private var current: PoweredByFeedActivity? = null

    /**
     * Polls with a 30-second wall-clock deadline. Each pass advances the paused main looper by 20
     * ms and sleeps 10 ms of real time, so the server's threads can answer between passes. On
     * timeout, the message names the nav host's primary fragment and the visible texts.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: " + current?.let { a ->
                a.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!.childFragmentManager.primaryNavigationFragment.toString() + texts(a.window.decorView) } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun theWalletShowsTheServersTransactionsAndLoadsTheNextPage() {
        val asked = mutableListOf<String>()
        server.onGraphQl("GetAccountSummary") { v, call ->
            OffersGateway.authorise(server, call)
            // A missing cursor (a Kotlin null) and a JSON null both print as "null". The string
            // cursor prints with its quotes as "\"p2\"", hence the expected values below.
            asked.add(v["cursor"].toString())
            val firstPage = v["cursor"] == null || v["cursor"].isJsonNull
            // The first page has two rows and hasNextPage true. A later page has only Shoes and
            // hasNextPage false, so the list stops asking. The next cursor is always "p2".
            val results = if (firstPage) "${transaction("Grocery", "SUCCEEDED")},${transaction("Books", "FAILED")}"
            else transaction("Shoes", "SUCCEEDED")
            json(
                """{"wallet":{"__typename":"Wallet","transactionsTitle":"Recent","transactionsInfo":{"__typename":"TransactionsInfo","info":"Cash back lands in 30 days"},
                "pendingTransactionsTitle":"Pending","pendingTransactions":[$pending],
                "transactions":{"__typename":"WalletTransactions","results":[$results],
                "pagination":{"__typename":"PageInfo","cursor":"p2","hasNextPage":$firstPage}}},
                "walletStats":{"__typename":"WalletStats","detail":"You earned $12.50"}}"""
            )
        }
        val options = PoweredByUiOptions("Rewards").apply { landingScreen = LandingScreen.ACCOUNT_SUMMARY }

        host.dosh.openFeed(host.application, options)
        val activity = Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get().also { current = it }
        // Looked up on every call because the list exists only once the account summary fragment
        // is shown. It is null until then.
        val list = { activity.findViewById<RecyclerView>(R.id.accountActivityList) }
        // The list asks for the next page as its end shows; the second page is appended.
        awaitMain { list() != null && "Shoes" in texts(list()) }
        // distinct allows the same page to be asked more than once; the order must still be the
        // first page, then p2.
        assertEquals(listOf("null", "\"p2\""), asked.distinct())
        val expected = listOf("Cash back lands in 30 days", "Pending", "Coffee House", "$2.50", "Recent", "Grocery", "Books", "Wallet status failed", "Shoes")
        // Other labels such as dates are filtered out. The remaining texts must keep this order:
        // the pending section before the transactions, and the first page before the appended
        // Shoes row.
        assertEquals(expected, texts(list()).filter { it in expected })
    }
}
