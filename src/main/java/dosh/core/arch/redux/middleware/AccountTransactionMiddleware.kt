/*
 * Runs after the reducers for account-transaction actions, loads pages of succeeded and failed
 * transactions through the payment data source and reports the result as one LoadItemsResponse
 * action. LoadMoreItems continues from the pagination cursor in the current state, Refresh starts
 * again with no cursor, and ScreenViewed only sends a screen event. The success and error
 * callbacks both dispatch through the store's dispatch function, so the reducers see every load
 * outcome.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.PaymentDataSource
import dosh.analytics.CAEAnalyticsTracker
import dosh.cae.analytics.Screen
import dosh.core.model.TransactionStatus
import dosh.core.redux.action.AccountTransactionAction
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

class AccountTransactionMiddleware(private val networkApi: PaymentDataSource, private val caeProvider: CAEAnalyticsTracker) :
        Middleware<PoweredByAppState> {
    private var dispatchFunction: ((Action) -> Unit)? = null

    companion object {
        /**
         * Page size sent with every fetch, for both the first page and later pages.
         */
        private const val LIMIT = 30

        /**
         * Only transactions in these two statuses are requested.
         */
        private val statusFilter = listOf(TransactionStatus.SUCCEEDED, TransactionStatus.FAILED)
    }

    /**
     * A null token means a fresh first page: a success replaces the list and a failure clears it.
     * A non-null token means a further page is appended to the items already held.
     */
    private fun loadItems(
            token: String?,
            state: PoweredByAppState?,
            dispatch: (Action) -> Unit,
    ) {
        // Items and pending transactions are read once, before the request, so the callbacks use
        // this snapshot rather than the state at response time.
        val items = state?.transactionSummaryAppState?.items
        val pendingTransactions = state?.transactionSummaryAppState?.pendingTransactions

        networkApi.fetchTransactions(
                token, LIMIT, statusFilter,
                { response ->

                    val newItems = if (token == null) {
                        response.transactions.items
                    } else {
                        // For example, 30 items already held plus a 30-item page gives a 60-item
                        // list.
                        items.orEmpty() + response.transactions.items
                    }
                    dispatch(AccountTransactionAction.LoadItemsResponse(
                            response.transactionsTitle,
                            newItems,
                            response.transactions.pagination,
                            response.pendingTitle,
                            response.pendingTransactions,
                            response.summary,
                            response.transactionsInfo,
                            null))
                },
                { error ->
                    val newItems = if (token == null) {
                        // If a refresh fails, the list is cleared. If loading more fails, the
                        // earlier pages are kept.
                        null
                    } else {
                        items
                    }

                    // On failure the titles come from the current state, while pagination, summary
                    // and info are sent as null.
                    val transactionsTitle = state?.transactionSummaryAppState?.transactionsTitle
                    val pendingTitle = state?.transactionSummaryAppState?.pendingTransactionsTitle

                    dispatch(AccountTransactionAction.LoadItemsResponse(transactionsTitle, newItems, null,
                            pendingTitle,pendingTransactions,
                            null,null, error))
                })
    }

    override fun invoke(dispatch: (Action) -> Unit,
            state: () -> PoweredByAppState?): (DispatchFunction) -> DispatchFunction =
            { next ->
                { action ->
                    dispatchFunction = dispatch
                    // The action is passed on first, so the cursor and state read below reflect
                    // it.
                    next(action)

                    if (action is AccountTransactionAction.LoadMoreItems) {
                        // If the state has no cursor, the token is null and this behaves like a
                        // Refresh, replacing the items.
                        val token = state()?.transactionSummaryAppState?.pagination?.cursor
                        loadItems(token, state(), dispatch)
                    } else if (action is AccountTransactionAction.Refresh) {
                        loadItems(null, state(), dispatch)
                    } else if (action is AccountTransactionAction.ScreenViewed) {
                        caeProvider.onScreen(Screen("AccountSummaryScreen"))
                    }
                }
            }
}
