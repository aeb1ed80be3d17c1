package dosh.core.performance

/**
 * The app phases the SDK measures.
 */
enum class OperationPhase {
    SDK_PRESENTATION,
    MAIN_FEED_RENDER
}

/**
 * A metric of an app phase.
 */
interface AppMetric {
    val operation: OperationPhase
}

/**
 * A metric of one network call: its operation and request headers.
 */
interface NetworkMetric {
    val headers: String
    val operationName: String
}
