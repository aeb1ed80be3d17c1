package dosh.core.model

/**
 * One page of the account summary: recent transactions with their pagination, pending
 * transactions, the two list titles, the info line and the summary shown in the header.
 */
data class AccountTransactionInfo(
    val transactions: Transactions,
    val transactionsInfo: TransactionInfo?,
    val pendingTransactions: List<PendingTransaction>?,
    val pendingTitle: String?,
    val transactionsTitle: String?,
    val summary: String?
)
