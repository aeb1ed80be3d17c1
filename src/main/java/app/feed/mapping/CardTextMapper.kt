/*
 * Wraps the text of an optional image-card text payload in CardText, returning null when the
 * payload is absent.
 */
package app.feed.mapping

import app.feed.ContentFeedItemImageCardDetails
import dosh.core.model.feed.CardText

internal object CardTextMapper {
    fun toCardText(data: ContentFeedItemImageCardDetails.CardText2?): CardText? {
        return data?.let {
            CardText(
                text = it.text()
            )
        }
    }
}
