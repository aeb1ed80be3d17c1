/*
 * Lists a fixed set of performance events. Each one carries its own type and, if set, the type of
 * the earlier event it follows, which links them into a chain. The two received events also carry
 * response headers through NetworkEvent.
 */
package dosh.core.performance

import dosh.core.performance.PerformanceEventType.*

sealed class PerformanceEvent(val type: PerformanceEventType, val relatedType: PerformanceEventType? = null) {

    // Has no related type, so it starts the feed chain.
    object FeedRequested : PerformanceEvent(FeedRequest)

    object FeedNetworkRequestSent : PerformanceEvent(FeedNetworkRequest, FeedRequest)

    data class FeedNetworkRequestReceived(override val headers: List<Pair<String, String>> = emptyList()) : PerformanceEvent(
        FeedNetworkResponse, FeedNetworkRequest), NetworkEvent

    object FeedRendered : PerformanceEvent(FeedRender, FeedNetworkResponse)

    // Starts the chain for network calls that are not the feed; NetworkRequestReceived points back
    // to it.
    object NetworkRequestSent : PerformanceEvent(OtherNetworkRequest)

    data class NetworkRequestReceived(override val headers: List<Pair<String, String>> = emptyList()) : PerformanceEvent(OtherNetworkResponse, OtherNetworkRequest), NetworkEvent
}
