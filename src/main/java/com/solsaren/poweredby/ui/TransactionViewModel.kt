/*
 * Turns redux store state into two LiveData streams, one of transaction rows and one of header
 * fields, and forwards paging, refresh and screen-view requests to the store as actions. The view
 * model subscribes to the store on creation and unsubscribes in onCleared, so state changes reach
 * newState only while it is alive. newState builds the rows through the companion's
 * getTransactionList, which appends an info row, a pending section, a recent section and a loading
 * footer in that order. loadMore either dispatches a paging action or, when no next page exists,
 * replays the current state through newState.
 */
package com.solsaren.poweredby.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dosh.core.extensions.update
import dosh.core.model.PendingTransaction
import dosh.core.model.TransactionInfo
import dosh.core.model.TransactionItem
import dosh.core.model.TransactionStatus
import dosh.core.redux.action.AccountTransactionAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.TransactionSummaryAppState
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.TransactionItemWrapper.FailedTransaction
import dosh.core.ui.TransactionItemWrapper.LineSeparator
import dosh.core.ui.TransactionItemWrapper.Loading
import dosh.core.ui.TransactionItemWrapper.PendingHeader
import dosh.core.ui.TransactionItemWrapper.RewardSummaryInfo
import dosh.core.ui.TransactionItemWrapper.SucceedTransaction
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

internal class TransactionViewModel(
    application: Application,
    private val store: Store<out BaseAppState>
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    /**
     * Carries either the built rows with the loading flag or, when the summary holds an error,
     * only that error with no rows.
     */
    val transactions = MutableLiveData<TransactionUiModel>()
    val header = MutableLiveData<HeaderUiModel>()

    /**
     * Paired with the unsubscribe in onCleared; without that pairing the store would keep this
     * view model referenced and keep calling newState after it is cleared.
     */
    init {
        store.subscribe(this)
    }

    override fun onCleared() {
        store.unsubscribe(this)
        super.onCleared()
    }

    override fun newState(state: BaseAppState) {
        // Requires the store to hold a PoweredByAppState; any other BaseAppState subtype makes
        // this cast throw ClassCastException.
        val appState = state as PoweredByAppState
        val accountSummary = appState.accountSummaryAppState
        val transactionsList = getTransactionList(appState)
        val loading = appState.transactionSummaryAppState.itemsLoading
        val error = appState.transactionSummaryAppState.error
        // An error takes precedence: the rows built above are dropped and isLoading is forced to
        // false, whatever itemsLoading says.
        if (error != null) {
            transactions.update(TransactionUiModel(isLoading = false, error = error))
        } else {
            transactions.update(TransactionUiModel(transactionsList, loading))
        }

        // Header fields are rebuilt on every state, including the error case; a null name, image
        // URL or header detail becomes an empty string.
        val header = HeaderUiModel(
            accountSummary.name ?: "",
            accountSummary.profileImageUrl ?: "",
            appState.transactionSummaryAppState.headerDetail ?: ""
        )
        this.header.update(header)
    }


    fun loadMore() {
        val appState = store.state as PoweredByAppState
        // shouldLoadMore is true only when pagination exists and hasNextPage is exactly true; a
        // null pagination or a null flag counts as no further page.
        if (shouldLoadMore(appState.transactionSummaryAppState)) {
            store.dispatch(AccountTransactionAction.LoadMoreItems)
        } else {
            // With nothing to fetch, the current state is pushed through newState again so
            // observers still receive a fresh model after the request.
            newState(store.state)
        }
    }

    private fun shouldLoadMore(transactionSummaryAppState: TransactionSummaryAppState): Boolean {
        val pagination = transactionSummaryAppState.pagination
        return pagination?.hasNextPage == true
    }

    fun refresh() {
        store.dispatch(AccountTransactionAction.Refresh)
    }

    fun screenSeen() {
        store.dispatch(AccountTransactionAction.ScreenViewed)
    }

    companion object {

        /**
         * Returns an empty list while itemsLoading is true or when both the pending and recent
         * lists are null or empty. Example: pending [p1, p2] and recent [s1 SUCCEEDED, f1 FAILED]
         * give PendingHeader, Pending p1, LineSeparator, Pending p2, RecentHeader,
         * SucceedTransaction s1, LineSeparator, FailedTransaction f1; no separator joins the two
         * sections.
         */
        @Suppress("ComplexMethod")
        fun getTransactionList(appState: PoweredByAppState): List<TransactionItemWrapper> {
            val transactionItemWrapperList = mutableListOf<TransactionItemWrapper>()
            val pendingTransactions = appState.transactionSummaryAppState.pendingTransactions
            val recentTransactions = appState.transactionSummaryAppState.items
            val infoAbout = appState.transactionSummaryAppState.transactionInfo
            val learnMoreInfo = appState.consumerConfigurationAppState.rewardsSummaryInfo
            if (!appState.transactionSummaryAppState.itemsLoading &&
                (!recentTransactions.isNullOrEmpty() || !pendingTransactions.isNullOrEmpty())
            ) {
                // The order of these appends fixes the list order: info row, pending section,
                // recent section, then the loading footer.
                addTransactionInfo(
                    infoAbout, learnMoreInfo, transactionItemWrapperList
                )
                addPendingTransactionsItems(
                    appState.transactionSummaryAppState.pendingTransactionsTitle,
                    pendingTransactions,
                    transactionItemWrapperList
                )
                addRecentTransactionsItems(
                    appState.transactionSummaryAppState.transactionsTitle,
                    recentTransactions,
                    transactionItemWrapperList
                )
                addLoadMoreItems(
                    appState.transactionSummaryAppState, transactionItemWrapperList
                )
            }

            return transactionItemWrapperList
        }

        private fun addTransactionInfo(
            info: TransactionInfo?,
            rewardSummaryInfo: String?,
            items: MutableList<TransactionItemWrapper>
        ) {
            // Text from TransactionInfo wins when non-empty; the configured rewards summary is
            // used only when info itself is null, so a non-null info with empty text yields no
            // info row at all.
            if (!info?.info.isNullOrEmpty()) {
                items.add(RewardSummaryInfo(info?.info))
            } else if (info == null && !rewardSummaryInfo.isNullOrEmpty()) {
                items.add(RewardSummaryInfo(rewardSummaryInfo))
            }
        }

        private fun addPendingTransactionsItems(
            title: String,
            pendingTransactions: List<PendingTransaction>?,
            transactionItemWrapperList: MutableList<TransactionItemWrapper>
        ) {
            pendingTransactions?.let {
                if (it.isNotEmpty()) {
                    transactionItemWrapperList.add(PendingHeader(title))
                }
                // mapIndexed runs only for its side effects and its result is discarded; a
                // separator follows every pending item except the last, so three items give two
                // separators.
                it.mapIndexed(
                    { index, pendingTransaction ->
                        transactionItemWrapperList.add(TransactionItemWrapper.Pending(pendingTransaction))
                        if (index < it.size - 1) {
                            transactionItemWrapperList.add(LineSeparator())
                        }
                    }
                )
            }
        }

        private fun addRecentTransactionsItems(
            title: String,
            recentTransactions: List<TransactionItem>?,
            transactionItemWrapperList: MutableList<TransactionItemWrapper>
        ) {
            recentTransactions?.let {
                // The header depends on the unfiltered list, so a list holding only items of other
                // statuses still produces a RecentHeader with no rows beneath it.
                if (it.isNotEmpty()) {
                    transactionItemWrapperList.add(TransactionItemWrapper.RecentHeader(title))
                }
                // Filtering before indexing keeps separator checks against the shown count; with
                // [s1, x, f1] where x has another status, shownTransactions is [s1, f1] and only
                // one separator is added, between them.
                val shownTransactions = it.filter { item ->
                    item.status == TransactionStatus.SUCCEEDED || item.status == TransactionStatus.FAILED
                }
                shownTransactions.mapIndexed(
                    { index, transactionItem ->
                        when (transactionItem.status) {
                            TransactionStatus.SUCCEEDED -> {
                                transactionItemWrapperList.add(SucceedTransaction(transactionItem))
                                addLineSeparatorIfNotLastRecentItem(
                                    index,
                                    shownTransactions,
                                    transactionItemWrapperList
                                )
                            }
                            TransactionStatus.FAILED -> {
                                transactionItemWrapperList.add(FailedTransaction(transactionItem))
                                addLineSeparatorIfNotLastRecentItem(
                                    index,
                                    shownTransactions,
                                    transactionItemWrapperList
                                )
                            }
                            else -> {
                                // other statuses are not displayed
                            }
                        }
                    }
                )
            }
        }

        private fun addLoadMoreItems(
            walletAppState: TransactionSummaryAppState,
            transactionItemWrapperList: MutableList<TransactionItemWrapper>
        ) {
            // The footer is a separator plus a Loading row; it is only reached when itemsLoading
            // is false and at least one list has items.
            if (walletAppState.loadingMore) {
                transactionItemWrapperList.add(LineSeparator())
                transactionItemWrapperList.add(Loading())
            }
        }

        private fun addLineSeparatorIfNotLastRecentItem(
            index: Int,
            recentTransactions: List<TransactionItem>,
            transactionItemWrapperList: MutableList<TransactionItemWrapper>
        ) {
            // Adds a separator after every item but the last: for size 3, indices 0 and 1 add one
            // and index 2 does not.
            if (index < recentTransactions.size - 1) {
                transactionItemWrapperList.add(LineSeparator())
            }
        }
    }
}
