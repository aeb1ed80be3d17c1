package dosh.core.performance

/**
 * Takes the SDK's timing events and hands the metrics they complete to its dispatchers.
 */
interface PerformanceInspector {
    fun register(event: PerformanceEvent)
    fun addDispatcher(dispatcher: PerformanceInspectorDispatcher)
}

/**
 * Receives each metric a PerformanceInspector completes.
 */
interface PerformanceInspectorDispatcher {
    fun dispatch(metric: PerformanceMetric)
}
