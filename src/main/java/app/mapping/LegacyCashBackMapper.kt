/*
 * Produces the same core details as CashBackMapper, but checks for null at each level. A null
 * input or a null fragments holder returns null, and each fixed or range fragment is mapped only
 * when it is present. The fixed details are built inline here. CashBackMapper reuses this
 * buildFixedDetails for its range bounds.
 */
package app.mapping

import app.feed.CashBackItem
import app.feed.CashBackRangeDetails
import app.feed.CashBackRepresentableDetails as CashBackRepresentableDetailsFragment
import dosh.core.model.CashBackRepresentableDetails

object LegacyCashBackMapper {
    fun mapDetails(data: CashBackRepresentableDetailsFragment?): CashBackRepresentableDetails? {
        if (data == null) return null

        // When fragments is null, the whole result is null instead of a details object with both
        // parts empty.
        return data.fragments?.let { fragments ->
            val fixedDetailsFragment = fragments.cashBackFixedDetails
            val rangeDetailsFragment = fragments.cashBackRangeDetails

            CashBackRepresentableDetails(
                cashBackFixedDetails = fixedDetailsFragment?.let { buildFixedDetails(it) },
                cashBackRangeDetails = rangeDetailsFragment?.let { buildRangeDetails(it) }
            )
        }
    }

    fun buildFixedDetails(
        data: CashBackItem?
    ): CashBackRepresentableDetails.CashBackFixedDetails? {
        // Inside a matched variant, a null variant fragment gives null, just as an unmatched
        // variant or a null input does.
        val details = when (data) {
            is CashBackItem.AsCashBackPercentage -> data.fragments.cashBackPercentageDetails?.let {
                CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails(
                    basisPoints = it.basisPoints(),
                    display = it.display(),
                    amplified = CashBackAmplifiedMapper.mapAmplifiedDetails(it.modifier()?.fragments()?.cashBackModifierDetails()),
                    label = it.label()
                )
            }

            is CashBackItem.AsCashBackMoney -> data.fragments.cashBackMoneyDetails?.let {
                CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails(
                    amount = MoneyDetailsMapper.toMoneyDetails(it.amount.fragments.moneyDetails),
                    display = it.display,
                    amplified = CashBackAmplifiedMapper.mapAmplifiedDetails(it.modifier?.fragments?.cashBackModifierDetails),
                    label = it.label
                )
            }

            else -> null
        }

        return details
    }

    private fun buildRangeDetails(
        data: CashBackRangeDetails
    ): CashBackRepresentableDetails.CashBackRangeDetails {
        // Each bound must map to non-null details. For example, a max whose fragment is an
        // unmatched CashBackItem variant makes buildFixedDetails return null, and the !! then
        // throws NullPointerException.
        return CashBackRepresentableDetails.CashBackRangeDetails(
            max = data.max().fragments().cashBackFixedDetails().let { buildFixedDetails(it)!! },
            min = data.min().fragments().cashBackFixedDetails().let { buildFixedDetails(it)!! },
            display = data.display(),
            label = data.label()
        )
    }
}
