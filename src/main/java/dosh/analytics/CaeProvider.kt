package dosh.analytics

/**
 * The CAE side the impression tracking reads: the id of the user the events are sent for (none
 * before one is known). CAEAnalyticsTracker is the SDK's one.
 */
interface CaeProvider {
    val userId: String?
}
