/*
 * Converts the optional alert block of a bonus metadata payload into the core
 * ContentFeedItemBonusAlert model, handing body text and button conversion to shared mappers.
 */
package app.feed.mapping

import app.feed.ContentFeedItemBonusMetadataDetails
import app.mapping.ActionButtonMapper
import app.mapping.TextMapper
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.ContentFeedItemBonusAlert

internal object BonusAlertMapper {
    fun toBonusAlert(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedItemBonusMetadataDetails.Alert2?
    ): ContentFeedItemBonusAlert? {
        // A null payload yields null. The button mapper is given a nullable fragment, so an alert
        // without a button still maps.
        return data?.let {
            ContentFeedItemBonusAlert(
                title = it.title,
                body = TextMapper.fromTextBlock(it.body),
                actionButton = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    it.actionButton?.fragments?.urlActionButtonDetails
                )
            )
        }
    }
}
