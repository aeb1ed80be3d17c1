/*
 * Filter events of a feed, each with one nullable feedId. When it is null, the event carries no
 * attributes at all.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the feed's filters.
 */
object ContentFeedFilterSpec {
    class ContentFeedFilterApplied(feedId: String?) : CAESpecEvent("ContentFeedFilterApplied", "feedId" to feedId)
    class ContentFeedFilterClearAll(feedId: String?) : CAESpecEvent("ContentFeedFilterClearAll", "feedId" to feedId)
    class ContentFeedFilterRemoved(feedId: String?) : CAESpecEvent("ContentFeedFilterRemoved", "feedId" to feedId)
    class ContentFeedShowByTapped(feedId: String?) : CAESpecEvent("ContentFeedShowByTapped", "feedId" to feedId)
}
