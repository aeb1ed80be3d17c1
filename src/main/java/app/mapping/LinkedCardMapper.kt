/*
 * Converts linked-card fragments from either the cards query or the link-card mutation into core
 * Card models through one shared extension, so both paths fill the same fields.
 */
package app.mapping

import app.contentfeed.GetCardsQuery
import app.contentfeed.LinkCardMutation
import app.feed.LinkedCardDetails
import dosh.core.model.Card

object LinkedCardMapper {

    fun toCardList(data: GetCardsQuery.Data2): List<Card> {
        return data.linkedCards.cards.map {
            it.fragments.linkedCardDetails.toCardFromDetails()
        }
    }

    fun toCard(data: LinkCardMutation.Card2): Card {
        return data.fragments.linkedCardDetails.toCardFromDetails()
    }

    /**
     * cardName is always left null here; network and thumbnail go through their own mappers.
     */
    private fun LinkedCardDetails.toCardFromDetails() = Card(
        cardId = cardId,
        cardName = null,
        cardNetwork = CardNetworkMapper.toCardNetwork(network),
        cardImageBase64 = Base64ImageMapper.toBase64Image(thumbnailImage.fragments.base64ImageDetails),
        last4 = last4,
        description = description
    )
}
