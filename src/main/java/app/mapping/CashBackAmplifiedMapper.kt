/*
 * Converts feed cash-back modifier fragments into core amplified-details models, and converts
 * fixed cash-back fragments that carry no modifier into fixed details. mapAmplifiedDetails
 * branches on the modifier variant. It maps the variant's inner cash back through mapFixedDetails
 * and parses any timestamps with the parser held by this object. CashBackMapper and
 * LegacyCashBackMapper call mapAmplifiedDetails while building fixed details. The last two methods
 * here delegate back to CashBackMapper.buildFixedDetails.
 */
package app.mapping

import app.feed.CashBackFixedWithoutModifierDetails
import app.feed.CashBackModifier
import app.feed.ContentFeedItemSlideToRevealDetails
import app.feed.ContentFeedItemTimeBasedOfferCard
import app.time.timestamp.JodaTimestampParser
import app.time.timestamp.TimestampParser
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.CashBackModifierRepresentableDetails
import dosh.core.model.CashBackRepresentableDetails

object CashBackAmplifiedMapper {
	/**
	 * One parser instance serves every call on this singleton, and because it is a var,
	 * reassigning it changes timestamp parsing for all later mappings.
	 */
	private var dateParser: TimestampParser = JodaTimestampParser()

	/**
	 * Sets amplified to null in both branches, so nesting stops here: an amplified modifier's
	 * inner cash back never carries a modifier of its own. Any other variant returns null.
	 */
	fun mapFixedDetails(data: CashBackFixedWithoutModifierDetails): CashBackRepresentableDetails.CashBackFixedDetails? {
		val fixedDetails = when (data) {
			is CashBackFixedWithoutModifierDetails.CashBackPercentage ->
				CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails(
					basisPoints = data.basisPoints,
					display = data.display,
					amplified = null,
					label = data.label
				)
			is CashBackFixedWithoutModifierDetails.CashBackMoney ->
				CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails(
					amount = MoneyDetailsMapper.toMoneyDetails(data.amount.fragments.moneyDetails),
					display = data.display,
					amplified = null,
					label = data.label
				)
			else -> null
		}
		return fixedDetails
	}

	/**
	 * A null modifier or an unmatched variant returns null. The countdown keeps only the parsed
	 * end time, the time range keeps both start and end, and the plain amplified variant keeps no
	 * times at all.
	 */
	fun mapAmplifiedDetails(data: CashBackModifier?): CashBackAmplifiedDetails? {
		val details = when (data) {
			is CashBackModifier.AsCashBackAmplifiedCountdown ->
				CashBackAmplifiedDetails.CashBackAmplifiedCountDown(
					cashBack = mapFixedDetails(data.cashBack.fragments.cashBackFixedWithoutModifierDetails),
					end = dateParser.parse(data.end)
				)
			is CashBackModifier.AsCashBackAmplifiedTimeRange ->
				CashBackAmplifiedDetails.CashBackAmplifiedTimeRange(
					cashBack = mapFixedDetails(data.cashBack.fragments.cashBackFixedWithoutModifierDetails),
					start = dateParser.parse(data.start),
					end = dateParser.parse(data.end)
				)
			is CashBackModifier.AsCashBackAmplified -> CashBackAmplifiedDetails.CashBackAmplified(
				cashBack = mapFixedDetails(data.cashBack.fragments.cashBackFixedWithoutModifierDetails)
			)
			else -> null
		}
		return details
	}

	/**
	 * The time-based offer cash back is mapped through CashBackMapper.buildFixedDetails, so its
	 * percentage or money details can carry an amplified modifier, unlike the details built by
	 * mapFixedDetails.
	 */
	fun mapTimeBasedOfferModifier(
		data: ContentFeedItemTimeBasedOfferCard.CashBack
	): CashBackModifierRepresentableDetails {
		return CashBackModifierRepresentableDetails(
			cashBackFixedDetails = CashBackMapper.buildFixedDetails(data.fragments().cashBackFixedDetails())
		)
	}

	/**
	 * Follows the same path as mapTimeBasedOfferModifier, but for slide-to-reveal cash back.
	 */
	fun mapSlideToRevealModifier(
		data: ContentFeedItemSlideToRevealDetails.CashBack
	): CashBackModifierRepresentableDetails {
		return CashBackModifierRepresentableDetails(
			cashBackFixedDetails = CashBackMapper.buildFixedDetails(data.fragments().cashBackFixedDetails())
		)
	}
}
