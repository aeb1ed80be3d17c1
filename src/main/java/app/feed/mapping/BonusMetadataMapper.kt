/*
 * Builds the core BonusMetadata from a bonus metadata payload by combining
 * ContentFeedItemBonusStateMapper with BonusAlertMapper.
 */
package app.feed.mapping

import app.feed.ContentFeedItemBonusMetadataDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.BonusMetadata

internal object BonusMetadataMapper {
    fun toBonusMetadata(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedItemBonusMetadataDetails
    ): BonusMetadata {
        // Title and subtitle are copied unchanged, and alert is null whenever the payload has no
        // alert.
        return BonusMetadata(
            state = ContentFeedItemBonusStateMapper.toBonusState(data.state),
            title = data.title,
            subtitle = data.subtitle,
            alert = BonusAlertMapper.toBonusAlert(deepLinkManager, data.alert)
        )
    }
}
