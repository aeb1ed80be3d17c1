/*
 * Builds a button impression payload from its fragment, copying offer id, URL and rank, and
 * converting the nested cash back fragment through CashBackMapper.
 */
package app.mapping

import app.feed.ButtonImpressionPayloadDetails
import dosh.core.model.ButtonImpressionPayload

object ButtonImpressionPayloadMapper {
    fun toButtonImpressionPayload(data: ButtonImpressionPayloadDetails?) : ButtonImpressionPayload? {
        // A null fragment produces a null payload, so callers must handle its absence.
        return data?.let {
            ButtonImpressionPayload(
                offerId = data.offerId,
                url = data.url,
                rank = data.rank,
                cashBack = CashBackMapper.mapDetails(data.cashBack.fragments.cashBackRepresentableDetails)
            )
        }
    }
}
