/*
 * Builds a core CardType from the card-type fragment's name and its icon, converted through
 * ImageMapper.
 */
package app.mapping

import app.feed.CardTypeDetails
import dosh.core.model.CardType

object CardTypeMapper {

    fun toCardType(data: CardTypeDetails): CardType {
        val image = ImageMapper.toImage(data.icon.fragments.imageDetails)
        return CardType(name = data.name, image = image)
    }

}
