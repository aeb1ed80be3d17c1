/*
 * Turns events into timed metrics and forwards each one to every dispatcher. register calls build,
 * which stamps the current time under the event's type. For the handled kinds, build pairs that
 * time with the last time stored for the event's related type. No metric results unless the
 * related event was registered earlier.
 */
package dosh.core.performance

import dosh.core.utils.DateTimeProvider
import org.joda.time.DateTime

class TimePerformanceInspector(
    dispatchers: List<PerformanceInspectorDispatcher>
) : PerformanceInspector {
    /**
     * This is a copy, so addDispatcher never alters the caller's list.
     */
    private val dispatchers = dispatchers.toMutableList()
    /**
     * Only the latest time per type is kept, and each later event of that type overwrites it.
     */
    private val timeRegistry = mutableMapOf<PerformanceEventType, DateTime>()

    private fun build(event: PerformanceEvent): PerformanceMetric? {
        val currentTime = DateTimeProvider.currentDateTime
        val metric = when (event) {
            is PerformanceEvent.FeedNetworkRequestSent -> timeRegistry[event.relatedType]?.let {
                PerformanceMetric.SDKPresentation(it, currentTime)
            }
            is NetworkEvent -> timeRegistry[event.relatedType]?.let {
                val headers = toSerializedHeader(event.headers)
                val operation =
                    event.headers.firstOrNull { it.first == PerformanceMetric.OPERATION_HEADER }?.second ?: ""
                PerformanceMetric.NetworkRequest(it, currentTime, headers, operation)
            }
            is PerformanceEvent.FeedRendered -> timeRegistry[event.relatedType]?.let {
                PerformanceMetric.MainFeedRender(it, currentTime)
            }
            else -> null
        }
        // The time is stored after the lookup, and it is stored even when no metric was built.
        timeRegistry[event.type] = currentTime
        return metric
    }

    /**
     * For example, [("a","1"),("b","2")] becomes "[a: 1, b: 2]", and an empty list becomes "[]".
     */
    private fun toSerializedHeader(headers: List<Pair<String, String>>): String =
        headers.joinToString(", ", "[", "]") { (key, value) -> "$key: $value" }

    override fun register(event: PerformanceEvent) {
        build(event)?.let { metric ->
            dispatchers.forEach { it.dispatch(metric) }
        }
    }

    override fun addDispatcher(dispatcher: PerformanceInspectorDispatcher) {
        dispatchers.add(dispatcher)
    }
}
