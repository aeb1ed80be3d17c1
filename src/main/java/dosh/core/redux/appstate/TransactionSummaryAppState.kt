package dosh.core.redux.appstate

import dosh.core.model.Pagination
import dosh.core.model.PendingTransaction
import dosh.core.model.TransactionInfo
import dosh.core.model.TransactionItem

/**
 * The wallet's transactions as loaded page by page: recent and pending lists with their titles,
 * the header, the info line, the next page's cursor, and the last load's error.
 */
data class TransactionSummaryAppState(
    var transactionsTitle: String = "",
    var items: List<TransactionItem>? = null,
    var pagination: Pagination? = null,
    var pendingTransactionsTitle: String = "",
    var pendingTransactions: List<PendingTransaction>? = null,
    var headerDetail: String? = null,
    var transactionInfo: TransactionInfo? = null,
    var itemsLoading: Boolean = false,
    var loadingMore: Boolean = false,
    var error: Throwable? = null
)
