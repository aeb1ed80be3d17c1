/*
 * Copies the removed card's id from the delink mutation result into a RemoveLinkedCardResponse.
 */
package app.mapping

import app.contentfeed.DelinkCardMutation
import dosh.core.model.RemoveLinkedCardResponse

object RemoveLinkedCardMapper {
    fun mapRemoveLinkedCard(data: DelinkCardMutation.RemoveLinkedCard): RemoveLinkedCardResponse {
        return RemoveLinkedCardResponse(
            removedId = data.cardId,
        )
    }
}
