package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import dosh.core.model.PendingTransaction
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.AccountTransactionAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The wallet's transactions through the store: a refresh loads the first page of the account
 * summary from the stand-in server, and loading more appends the next page at its cursor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountTransactionMiddlewareTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    private fun money(display: String) =
        """{"__typename":"Money","currency":"USD","amount":500,"scaleFactor":100,"display":"$display","formattingLocale":"en_US"}"""

    private fun transaction(description: String, day: Int) =
        """{"__typename":"WalletTransaction","icon":null,"amount":${money("$5.00")},"description":"$description",
            "timestamp":"2024-03-0${day}T10:00:00.000Z","isCashback":true,"status":"SUCCEEDED","type":"CLO","alert":null}"""

    private val pending =
        """{"__typename":"WalletPendingDeposit","icon":null,"amount":${money("$2.50")},"timestamp":"2024-03-09T08:30:00.000Z",
            "description":"Coffee House","information":"Pending for 30 days","pendingTransactionAlert":null}"""

    @Test
    fun aRefreshLoadsTheFirstPageAndLoadingMoreAppendsTheNext() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        val asked = mutableListOf<String>()
        server.onGraphQl("GetAccountSummary") { v, call ->
            OffersGateway.authorise(server, call)
            asked.add("${v["cursor"]} ${v["limit"]} ${v["statusFilter"]}")
            val firstPage = v["cursor"] == null || v["cursor"].isJsonNull
            val results = if (firstPage) "${transaction("Grocery", 1)},${transaction("Books", 2)}" else transaction("Shoes", 3)
            json(
                """{"wallet":{"__typename":"Wallet","transactionsTitle":"Recent","transactionsInfo":{"__typename":"TransactionsInfo","info":"Cash back lands in 30 days"},
                "pendingTransactionsTitle":"Pending","pendingTransactions":[$pending],
                "transactions":{"__typename":"WalletTransactions","results":[$results],
                "pagination":{"__typename":"PageInfo","cursor":"${if (firstPage) "p2" else "p3"}","hasNextPage":$firstPage}}},
                "walletStats":{"__typename":"WalletStats","detail":"You earned $12.50"}}"""
            )
        }
        val store = PoweredByReduxBuilder.build(
            PoweredByAppReducer(), PoweredByAppState(),
            listOf(AccountTransactionMiddleware(offers.gateway, offers.cae))
        )

        store.dispatch(AccountTransactionAction.Refresh)
        awaitMain { !store.state.transactionSummaryAppState.itemsLoading }
        val first = store.state.transactionSummaryAppState
        assertEquals(listOf("Grocery", "Books"), first.items!!.map { it.description })
        assertEquals("Pending" to "Recent", first.pendingTransactionsTitle to first.transactionsTitle)
        assertEquals("You earned $12.50", first.headerDetail)
        assertEquals("Cash back lands in 30 days", first.transactionInfo!!.info)
        val deposit = first.pendingTransactions!!.single() as PendingTransaction.Deposit
        assertEquals("Coffee House" to "$2.50", deposit.title to deposit.amount.display)

        store.dispatch(AccountTransactionAction.LoadMoreItems)
        assertEquals(true to false, store.state.transactionSummaryAppState.let { it.loadingMore to it.itemsLoading })
        awaitMain { !store.state.transactionSummaryAppState.loadingMore }
        val second = store.state.transactionSummaryAppState
        assertEquals(listOf("Grocery", "Books", "Shoes"), second.items!!.map { it.description })
        assertFalse(second.pagination!!.hasNextPage)
        assertEquals(listOf("null 30 [\"SUCCEEDED\",\"FAILED\"]", "\"p2\" 30 [\"SUCCEEDED\",\"FAILED\"]"), asked)
    }
}
