/*
 * Represents each kind of row in a transaction list as one sealed type, so a list can mix headers,
 * separators, loading rows and transaction rows. Every subclass implements Differentiator's two
 * checks, which a list-diffing step can use to decide whether two rows are the same item and
 * whether that item's content changed. Header, separator, loading and info rows count as the same
 * item whenever both are the same subclass. Pending, succeeded and failed transaction rows compare
 * their wrapped model by equality in both checks.
 */
package dosh.core.ui

import dosh.core.model.PendingTransaction
import dosh.core.model.TransactionItem
import dosh.core.ui.common.Differentiator

sealed class TransactionItemWrapper : Differentiator {

    /**
     * The item check looks only at the type, and the content check also compares the title. A
     * title change from "Pending" to null is therefore treated as the same row with new content.
     */
    data class PendingHeader(val title: String?) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is PendingHeader && instance.title == title
        override fun areItemsTheSame(instance: Differentiator) = instance is PendingHeader
    }

    data class RecentHeader(val title: String?) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is RecentHeader && instance.title == title
        override fun areItemsTheSame(instance: Differentiator) = instance is RecentHeader
    }

    /**
     * Any two Refer rows are the same item, and a different payout string marks the content as
     * changed.
     */
    data class Refer(val payout: String) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) =
            instance is Refer && instance.payout == payout

        override fun areItemsTheSame(instance: Differentiator) = instance is Refer
    }

    /**
     * This is not a data class, so both checks rely on the type test alone.
     */
    class Loading : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is Loading
        override fun areItemsTheSame(instance: Differentiator) = instance is Loading
    }

    /**
     * areItemsTheSame delegates to areContentsTheSame. Because of this, a PendingTransaction that
     * is no longer equal to its earlier value is seen as a different item, not as an update of the
     * same row.
     */
    class Pending(val pendingTransaction: PendingTransaction) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) =
            if (instance is Pending) pendingTransaction == instance.pendingTransaction else false

        override fun areItemsTheSame(instance: Differentiator) =
            if (instance is Pending) areContentsTheSame(instance) else false
    }

    /**
     * Both checks test only the type. A change to userName, userProfileImage or description is
     * never reported as a content change.
     */
    class Header(
        val userName: String? = null,
        val userProfileImage: String? = null,
        val description: String? = null
    ) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is Header
        override fun areItemsTheSame(instance: Differentiator) = instance is Header
    }

    /**
     * Identity and content both depend on TransactionItem equality, so any unequal item counts as
     * a new row.
     */
    class SucceedTransaction(val transactionItem: TransactionItem) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) =
            instance is SucceedTransaction && instance.transactionItem == transactionItem
        override fun areItemsTheSame(instance: Differentiator) =
            instance is SucceedTransaction && areContentsTheSame(instance)
    }

    /**
     * This follows the same rule as SucceedTransaction, and the type test keeps a failed row from
     * matching a succeeded row that wraps an equal item.
     */
    class FailedTransaction(val transactionItem: TransactionItem) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) =
            instance is FailedTransaction && instance.transactionItem == transactionItem
        override fun areItemsTheSame(instance: Differentiator) =
            instance is FailedTransaction && areContentsTheSame(instance)
    }

    class LineSeparator : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is LineSeparator
        override fun areItemsTheSame(instance: Differentiator) = instance is LineSeparator
    }

    class DashSeparator : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is DashSeparator
        override fun areItemsTheSame(instance: Differentiator) = instance is DashSeparator
    }

    /**
     * The info text is not compared, so two rows with different info still count as unchanged.
     */
    class RewardSummaryInfo(val info: String?) : TransactionItemWrapper() {
        override fun areContentsTheSame(instance: Differentiator) = instance is RewardSummaryInfo
        override fun areItemsTheSame(instance: Differentiator) = instance is RewardSummaryInfo
    }
}
