/*
 * Call-to-action data of an offer; its one case holds an optional button impression payload.
 */
package dosh.core.model.offers

import dosh.core.model.ButtonImpressionPayload

sealed class OfferRepresentableMetadata {
    data class OfferRepresentableButtonOfferMetadata(
        val buttonImpressionPayload: ButtonImpressionPayload?
    ) : OfferRepresentableMetadata()
}
