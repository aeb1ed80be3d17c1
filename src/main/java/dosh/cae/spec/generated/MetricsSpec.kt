/*
 * Timing events: an operation's duration as a Long. A request event also carries its headers,
 * passed as one String.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the SDK's timings.
 */
object MetricsSpec {
    class PerformanceMetrics(operation: String, duration: Long) :
        CAESpecEvent("PerformanceMetrics", "operation" to operation, "duration" to duration)
    class RequestMetrics(operationName: String, headers: String, duration: Long) :
        CAESpecEvent("RequestMetrics", "operationName" to operationName, "headers" to headers, "duration" to duration)
}
