package dosh.core.model

import org.joda.time.LocalDateTime

/**
 * One settled line of the wallet's activity.
 */
data class TransactionItem(
    val icon: Image?,
    val description: String,
    val isCashback: Boolean,
    val timestamp: LocalDateTime,
    val amount: MoneyDetails,
    val alert: Alert?,
    val status: TransactionStatus,
    val type: TransactionType
)
