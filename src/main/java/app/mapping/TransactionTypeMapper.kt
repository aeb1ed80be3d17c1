/*
 * Maps each schema reward type to the core transaction type of the same name, one to one. Because
 * the when is used as an expression, it must cover every constant of the schema enum.
 */
package app.mapping

import dosh.core.model.TransactionType
import dosh.schema.model.authed.type.RewardType

object TransactionTypeMapper {
    fun toTransactionType(data: RewardType): TransactionType =
        when (data) {
            RewardType.CLO -> TransactionType.CLO
            RewardType.CARDLINK_BONUS -> TransactionType.CARDLINK_BONUS
            RewardType.MULTIPLIER -> TransactionType.MULTIPLIER
            RewardType.TRAVEL -> TransactionType.TRAVEL
            RewardType.REFERRAL_BONUS -> TransactionType.REFERRAL_BONUS
            RewardType.GENERIC -> TransactionType.GENERIC
            RewardType.OFFLINE -> TransactionType.OFFLINE
            RewardType.BENEVITY -> TransactionType.BENEVITY
            RewardType.PAYPAL -> TransactionType.PAYPAL
            RewardType.VENMO -> TransactionType.VENMO
            RewardType.ACH -> TransactionType.ACH
            RewardType.FEE -> TransactionType.FEE
            // The schema's unknown constant maps to UNKNOWN instead of failing, so unrecognized
            // reward types still produce an item.
            RewardType.`$UNKNOWN` -> TransactionType.UNKNOWN
        }
}
