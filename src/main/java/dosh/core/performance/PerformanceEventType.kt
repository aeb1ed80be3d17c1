package dosh.core.performance

/**
 * The moments the SDK times; a metric runs from an event's related type to the event's type.
 */
enum class PerformanceEventType {
    FeedRequest,
    FeedNetworkRequest,
    FeedNetworkResponse,
    FeedRender,
    OtherNetworkRequest,
    OtherNetworkResponse
}

/**
 * An event that ends a network call, with the call's request headers.
 */
interface NetworkEvent {
    val headers: List<Pair<String, String>>
}
