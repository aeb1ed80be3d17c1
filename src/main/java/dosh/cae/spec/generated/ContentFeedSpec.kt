/*
 * Content feed events. All but DailyOfferRevealed carry no attributes.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the content feed.
 */
object ContentFeedSpec {
    /**
     * The screen events carry only their name.
     */
    class CollectionContentFeedScreen : CAESpecEvent("CollectionContentFeedScreen")
    class ContentFeedItemTapped : CAESpecEvent("ContentFeedItemTapped")
    class ContentFeedItemViewed : CAESpecEvent("ContentFeedItemViewed")
    class ContentFeedSectionHeaderActionTapped : CAESpecEvent("ContentFeedSectionHeaderActionTapped")
    /**
     * timeLeftToRedeem is a non-null Int, so this event always carries that one attribute.
     */
    class DailyOfferRevealed(timeLeftToRedeem: Int) : CAESpecEvent("DailyOfferRevealed", "timeLeftToRedeem" to timeLeftToRedeem)
    class DetailContentFeedScreen : CAESpecEvent("DetailContentFeedScreen")
    class MainContentFeedScreen : CAESpecEvent("MainContentFeedScreen")
}
