package dosh.core.model

/**
 * A page of wallet transactions and the cursor for the next one.
 */
data class Transactions(
    val items: List<TransactionItem>,
    val pagination: Pagination
)
