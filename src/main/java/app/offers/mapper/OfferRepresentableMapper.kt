/*
 * Builds a core OfferRepresentable from an offer fragment, delegating cash back, CTA metadata and
 * activation details to their mappers and parsing the expiration with one shared Joda timestamp
 * parser.
 */
package app.offers.mapper

import app.feed.OfferRepresentableDetails
import app.mapping.CashBackMapper
import app.mapping.OfferItemActivationDetailsMapper
import app.time.timestamp.JodaTimestampParser
import dosh.core.model.offers.OfferRepresentable

object OfferRepresentableMapper {
    private val dateParser = JodaTimestampParser()

    /**
     * Expiration stays null when the fragment has none, and the parser is called only on a present
     * value.
     */
    fun toOfferRepresentable(data: OfferRepresentableDetails): OfferRepresentable {
        return OfferRepresentable(
            cashBack = CashBackMapper.mapDetails(data.cashBack().fragments().cashBackRepresentableDetails()),
            ctaMetadata = OfferMetadataMapper.toOfferRepresentableMetadata(data.metadata()),
            expiration = data.expiration()?.let(dateParser::parse),
            activationDetails = OfferItemActivationDetailsMapper.toOfferItemActivationDetailsOrNull(data.activationDetails()?.fragments()?.offerItemActivationDetails())
        )
    }

    fun toOfferRepresentableOrNull(data: OfferRepresentableDetails?): OfferRepresentable? {
        return data?.let(::toOfferRepresentable)
    }
}
