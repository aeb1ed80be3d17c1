/*
 * Maps an offer fragment's call-to-action metadata into the core model, converting only the
 * button-offer variant.
 */
package app.offers.mapper

import app.feed.OfferRepresentableDetails
import app.mapping.ButtonImpressionPayloadMapper
import dosh.core.model.offers.OfferRepresentableMetadata

object OfferMetadataMapper {
    /**
     * If the fragment or payload is missing at any step of the chain, null is passed to
     * ButtonImpressionPayloadMapper.
     */
    private fun toButtonOfferMetadata(data: OfferRepresentableDetails.ButtonOfferMetadata): OfferRepresentableMetadata.OfferRepresentableButtonOfferMetadata {
        return OfferRepresentableMetadata.OfferRepresentableButtonOfferMetadata(
            buttonImpressionPayload = ButtonImpressionPayloadMapper.toButtonImpressionPayload(data.fragments().offerRepresentableButtonOfferMetadataDetails()?.buttonImpressionPayload()?.fragments()?.buttonImpressionPayloadDetails())
        )
    }

    /**
     * Returns null for null input and for any metadata that is not ButtonOfferMetadata, because
     * the safe cast fails.
     */
    fun toOfferRepresentableMetadata(data: OfferRepresentableDetails.OfferRepresentableMetadata?): OfferRepresentableMetadata? {
        return (data as? OfferRepresentableDetails.ButtonOfferMetadata)?.let(::toButtonOfferMetadata)
    }
}
