/*
 * Lists the states a transaction can be in: succeeded, pending, failed, unknown.
 */
package dosh.core.model

enum class TransactionStatus {
    SUCCEEDED,
    PENDING,
    FAILED,
    UNKNOWN
}
