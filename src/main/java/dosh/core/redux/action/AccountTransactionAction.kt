/*
 * Reducers for the wallet's transaction list. Each action sees only the TransactionSummaryAppState
 * slice. Refresh and LoadMoreItems set their loading flags, and the one response action writes the
 * loaded data and clears both flags.
 */
package dosh.core.redux.action

import dosh.core.model.Pagination
import dosh.core.model.PendingTransaction
import dosh.core.model.TransactionInfo
import dosh.core.model.TransactionItem
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.TransactionSummaryAppState

/**
 * The wallet's transaction list: AccountTransactionMiddleware loads the pages these ask for.
 */
sealed class AccountTransactionAction : DoshAction() {

    /**
     * The slice reducer that each case implements.
     */
    abstract fun reduce(state: TransactionSummaryAppState)

    /**
     * The root entry point hands down only the transaction slice, so no case can change other
     * state.
     */
    override fun reduce(state: PoweredByAppState) = reduce(state.transactionSummaryAppState)

    object Refresh : AccountTransactionAction() {
        override fun reduce(state: TransactionSummaryAppState) {
            // A refresh also drops the last error, so a retry shows no stale error while it loads.
            state.itemsLoading = true
            state.error = null
        }
    }

    object LoadMoreItems : AccountTransactionAction() {
        override fun reduce(state: TransactionSummaryAppState) {
            // Unlike Refresh, this keeps any earlier error.
            state.loadingMore = true
        }
    }

    object ScreenViewed : AccountTransactionAction() {
        /**
         * Changes nothing; it passes through the store only for the middlewares.
         */
        override fun reduce(state: TransactionSummaryAppState) = Unit
    }

    data class LoadItemsResponse(
        val transactionsTitle: String?,
        val items: List<TransactionItem>?,
        val pagination: Pagination?,
        val pendingTransactionsTitle: String?,
        val pendingTransactions: List<PendingTransaction>?,
        val headerDetail: String?,
        val transactionInfo: TransactionInfo?,
        val error: Throwable?
    ) : AccountTransactionAction() {
        override fun reduce(state: TransactionSummaryAppState) {
            // Null titles become empty strings; the other nullable fields are stored as they come.
            state.transactionsTitle = transactionsTitle.orEmpty()
            // The list replaces the held items as it is; nothing here appends a page to the items
            // already loaded.
            state.items = items
            state.pagination = pagination
            state.pendingTransactionsTitle = pendingTransactionsTitle.orEmpty()
            state.pendingTransactions = pendingTransactions
            state.headerDetail = headerDetail
            state.transactionInfo = transactionInfo
            state.itemsLoading = false
            // One response ends both kinds of load, whichever started it.
            state.loadingMore = false
            // A null error on success clears an earlier failure.
            state.error = error
        }
    }
}
