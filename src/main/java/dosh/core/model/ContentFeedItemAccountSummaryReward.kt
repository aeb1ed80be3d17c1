/*
 * Two rewards totals, lifetime and current-year, each a title with a money amount; callers tell
 * them apart by subclass.
 */
package dosh.core.model

/**
 * A rewards total on the account summary item.
 */
sealed class ContentFeedItemAccountSummaryReward {
    abstract val title: String
    abstract val money: MoneyDetails

    data class LifetimeRewards(override val title: String, override val money: MoneyDetails) :
        ContentFeedItemAccountSummaryReward()

    data class CurrentYearRewards(override val title: String, override val money: MoneyDetails) :
        ContentFeedItemAccountSummaryReward()
}
