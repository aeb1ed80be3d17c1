/*
 * Copies an offer rule from a hero offer fragment into the core OfferRule, converting its icon
 * through Base64ImageMapper and keeping the other fields as they are.
 */
package app.offers.mapper

import app.feed.ContentFeedItemHeroOfferDetails
import app.mapping.Base64ImageMapper
import dosh.core.model.feed.OfferRule

object OfferRuleMapper {
    fun toOfferRule(data: ContentFeedItemHeroOfferDetails.OfferRule2): OfferRule {
        return OfferRule(
            activatable = data.activatable(),
            description = data.description(),
            icon = data.icon().fragments().base64ImageDetails().let(Base64ImageMapper::toBase64Image),
            title = data.title()
        )
    }
}
