/*
 * Translates transaction statuses between the schema result status enum and the core enum in both
 * directions, pairing the schema's unknown constant with the core UNKNOWN so a round trip keeps
 * every value.
 */
package app.mapping

import dosh.core.model.TransactionStatus
import dosh.schema.model.authed.type.ResultStatus

object TransactionStatusMapper {
    fun toTransactionStatus(data: ResultStatus): TransactionStatus =
        when (data) {
            ResultStatus.FAILED -> TransactionStatus.FAILED
            ResultStatus.SUCCEEDED -> TransactionStatus.SUCCEEDED
            ResultStatus.PENDING -> TransactionStatus.PENDING
            ResultStatus.`$UNKNOWN` -> TransactionStatus.UNKNOWN
        }

    /**
     * Maps core statuses back to schema values one element at a time; order and duplicates are
     * kept.
     */
    fun toSchemaStatuses(data: List<TransactionStatus>): List<ResultStatus> =
        data.map {
            when (it) {
                TransactionStatus.FAILED -> ResultStatus.FAILED
                TransactionStatus.PENDING -> ResultStatus.PENDING
                TransactionStatus.SUCCEEDED -> ResultStatus.SUCCEEDED
                TransactionStatus.UNKNOWN -> ResultStatus.`$UNKNOWN`
            }
        }
}
