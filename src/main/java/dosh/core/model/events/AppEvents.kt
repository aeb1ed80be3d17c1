package dosh.core.model.events

/**
 * Events the SDK posts on its EventBus (ApolloNetworkClient posts DeviceClockOffsetError when the
 * server refuses a request signature as expired or not yet current).
 */
sealed class AppEvents {
    object DeviceClockOffsetError : AppEvents()
}
