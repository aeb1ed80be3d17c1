package dosh.core.model

import org.joda.time.LocalDateTime

/**
 * A wallet transaction not yet settled. A pending entry of a kind the app does not know maps to a
 * bare PendingTransaction, which no row shows.
 */
open class PendingTransaction {

    data class Deposit(
        val image: Image?,
        val amount: MoneyDetails,
        val title: String,
        val subtitle: String?,
        val alert: Alert?,
        val createdAt: LocalDateTime
    ) : PendingTransaction()

    data class Withdrawal(
        val image: Image?,
        val amount: MoneyDetails,
        val title: String,
        val subtitle: String?,
        val alert: Alert?,
        val createdAt: LocalDateTime
    ) : PendingTransaction()
}
