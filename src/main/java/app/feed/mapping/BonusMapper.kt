/*
 * Maps a nullable feed bonus to the core Bonus model by its subtype. Each metadata block is built
 * by BonusMetadataMapper from its fragment, using the shared deep-link manager.
 */
package app.feed.mapping

import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.Bonus
import app.feed.ContentFeedItemBonusDetails
import app.mapping.CashBackMapper

object BonusMapper {

    fun toBonus(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedItemBonusDetails.ContentFeedItemBonus?
    ): Bonus? {
        // A start bonus carries three metadata values: current, after activation, and next bonus
        // after activation. Share and transact carry one metadata value each. A reward adds
        // cash-back money built by CashBackMapper. Null input, or any subtype not listed here,
        // yields null, so callers must handle a missing bonus.
        return when (data) {
            is ContentFeedItemBonusDetails.AsContentFeedItemBonusStart -> Bonus.ContentFeedItemBonusAwardStart(
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.metadata().fragments().contentFeedItemBonusMetadataDetails()),
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.metadataAfterActivation().fragments().contentFeedItemBonusMetadataDetails()),
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.nextBonusMetadataAfterActivation().fragments().contentFeedItemBonusMetadataDetails())

            )
            is ContentFeedItemBonusDetails.AsContentFeedItemBonusShare -> Bonus.ContentFeedItemBonusAwardShare(
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.metadata().fragments().contentFeedItemBonusMetadataDetails())
            )
            is ContentFeedItemBonusDetails.AsContentFeedItemBonusTransact -> Bonus.ContentFeedItemBonusAwardTransact(
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.metadata().fragments().contentFeedItemBonusMetadataDetails())
            )
            is ContentFeedItemBonusDetails.AsContentFeedItemBonusReward -> Bonus.ContentFeedItemBonusAwardReward(
                BonusMetadataMapper.toBonusMetadata(deepLinkManager, data.metadata().fragments().contentFeedItemBonusMetadataDetails()),
                CashBackMapper.buildMoneyDetails(data.cashBack().fragments().cashBackMoneyDetails())
            )
            else -> null
        }
    }
}
