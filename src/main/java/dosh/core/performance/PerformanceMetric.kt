/*
 * Models timed measurements as a sealed hierarchy in which every variant carries a start and an
 * end instant and derives its duration from them. The app variants fix their own operation phase.
 * The network variant also carries serialized headers and an operation name.
 */
package dosh.core.performance

import org.joda.time.DateTime

sealed class PerformanceMetric(
    open val startDateTime: DateTime,
    open val endDateTime: DateTime
) {
    /**
     * This is the span in milliseconds. For example, a start at 1000 ms and an end at 1250 ms
     * gives 250. The value is negative if the end precedes the start.
     */
    val duration: Long get() = endDateTime.millis - startDateTime.millis

    data class SDKPresentation(
        override val startDateTime: DateTime,
        override val endDateTime: DateTime
    ) : PerformanceMetric(startDateTime, endDateTime), AppMetric{
        override val operation = OperationPhase.SDK_PRESENTATION
    }

    data class NetworkRequest(
        override val startDateTime: DateTime,
        override val endDateTime: DateTime,
        override val headers: String,
        override val operationName: String
    ) : PerformanceMetric(startDateTime, endDateTime), NetworkMetric

    data class MainFeedRender(
        override val startDateTime: DateTime,
        override val endDateTime: DateTime
    ) : PerformanceMetric(startDateTime, endDateTime), AppMetric{
        override val operation = OperationPhase.MAIN_FEED_RENDER
    }

    companion object {
        /**
         * TimePerformanceInspector looks for this header key to fill NetworkRequest.operationName.
         */
        const val OPERATION_HEADER = "X-APOLLO-OPERATION-NAME"
    }
}
