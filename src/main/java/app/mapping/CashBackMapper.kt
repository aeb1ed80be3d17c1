/*
 * Maps feed cash-back fragments into core CashBackRepresentableDetails, which hold a fixed part
 * and a range part. Fixed items are split into percentage and money variants. Each variant asks
 * CashBackAmplifiedMapper for its optional amplified modifier. Range bounds are built through
 * LegacyCashBackMapper.buildFixedDetails instead of this object's own builder.
 */
package app.mapping

import app.feed.CashBackItem
import app.feed.CashBackMoneyDetails
import app.feed.CashBackPercentageDetails
import app.feed.CashBackRangeDetails
import app.feed.CashBackRepresentableDetails as CashBackRepresentableDetailsFragment
import dosh.core.model.CashBackRepresentableDetails

object CashBackMapper {
	/**
	 * Both parts come from the same fragments holder. Either part can be null when its fragment is
	 * absent or is of an unmatched variant.
	 */
	fun mapDetails(data: CashBackRepresentableDetailsFragment): CashBackRepresentableDetails {
		return data.fragments.let { fragments ->
			CashBackRepresentableDetails(
				cashBackFixedDetails = buildFixedDetails(fragments.cashBackFixedDetails),
				cashBackRangeDetails = buildRangeDetails(fragments.cashBackRangeDetails)
			)
		}
	}

	fun mapDetailsOrNull(data: CashBackRepresentableDetailsFragment?): CashBackRepresentableDetails? {
		return data?.let { mapDetails(it) }
	}

	fun mapMoneyDetails(
		data: CashBackMoneyDetails?
	): CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails? {
		// A null fragment gives null here, while buildMoneyDetails needs a non-null one.
		return data?.let { buildMoneyDetails(it) }
	}

	/**
	 * Null input or an unmatched CashBackItem variant gives null. The money branch goes through
	 * mapMoneyDetails, so a null money fragment also gives null.
	 */
	fun buildFixedDetails(data: CashBackItem?): CashBackRepresentableDetails.CashBackFixedDetails? {
		return when (data) {
			is CashBackItem.AsCashBackPercentage ->
				buildPercentageDetails(data.fragments.cashBackPercentageDetails)
			is CashBackItem.AsCashBackMoney ->
				mapMoneyDetails(data.fragments.cashBackMoneyDetails)
			else -> null
		}
	}

	fun buildPercentageDetails(
		data: CashBackPercentageDetails?
	): CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails? {
		// The modifier chain is null-safe, so a percentage with no modifier ends up with amplified
		// set to null and does not throw.
		return data?.let {
			CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails(
				basisPoints = it.basisPoints(),
				display = it.display(),
				amplified = CashBackAmplifiedMapper.mapAmplifiedDetails(
					it.modifier()?.fragments()?.cashBackModifierDetails()
				),
				label = it.label()
			)
		}
	}

	fun buildMoneyDetails(
		data: CashBackMoneyDetails
	): CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails {
		return CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails(
			amount = MoneyDetailsMapper.toMoneyDetails(data.amount.fragments.moneyDetails),
			display = data.display,
			amplified = CashBackAmplifiedMapper.mapAmplifiedDetails(
				data.modifier?.fragments?.cashBackModifierDetails
			),
			label = data.label
		)
	}

	private fun buildRangeDetails(
		data: CashBackRangeDetails?
	): CashBackRepresentableDetails.CashBackRangeDetails? {
		// Both max and min are asserted with !!. A bound whose fixed details are null or of an
		// unmatched variant therefore throws NullPointerException instead of producing a partial
		// range.
		return data?.let {
			CashBackRepresentableDetails.CashBackRangeDetails(
				max = LegacyCashBackMapper.buildFixedDetails(it.max().fragments().cashBackFixedDetails())!!,
				min = LegacyCashBackMapper.buildFixedDetails(it.min().fragments().cashBackFixedDetails())!!,
				display = it.display(),
				label = it.label()
			)
		}
	}
}
