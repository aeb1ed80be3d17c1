package tracking

/**
 * The analytics providers an event can be limited to (AnalyticsTracker.trackFilteredEvent); CAE is
 * the SDK's only one.
 */
enum class AnalyticsProviderType {
    CAE
}
