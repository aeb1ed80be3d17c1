/*
 * Converts the current-year and lifetime reward entries of an account summary payload into their
 * core reward models. Each model pairs the entry's title with money converted by
 * MoneyDetailsMapper.
 */
package app.feed.mapping

import app.feed.ContentFeedItemAccountSummary
import app.mapping.MoneyDetailsMapper
import dosh.core.model.ContentFeedItemAccountSummaryReward

internal object RewardsMapper {

    /**
     * Both methods share the same shape. The money fragment is reached by a direct call chain with
     * no null handling here, so each entry must carry it.
     */
    fun toCurrentYearRewards(
        data: ContentFeedItemAccountSummary.CurrentYearReward
    ): ContentFeedItemAccountSummaryReward.CurrentYearRewards {
        return ContentFeedItemAccountSummaryReward.CurrentYearRewards(
            title = data.title(),
            money = MoneyDetailsMapper.toMoneyDetails(data.money().fragments().moneyDetails())
        )
    }

    fun toLifetimeRewards(
        data: ContentFeedItemAccountSummary.LifetimeReward
    ): ContentFeedItemAccountSummaryReward.LifetimeRewards {
        return ContentFeedItemAccountSummaryReward.LifetimeRewards(
            title = data.title(),
            money = MoneyDetailsMapper.toMoneyDetails(data.money().fragments().moneyDetails())
        )
    }
}
