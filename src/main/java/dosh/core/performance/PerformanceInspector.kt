package dosh.core.performance

/**
 * Takes the SDK's timing events and hands the metrics they complete to its dispatchers.
 */
interface PerformanceInspector {
    fun register(event: PerformanceEvent)
    fun addDispatcher(dispatcher: PerformanceInspectorDispatcher)

    /**
     * Where a list reports its scroll state changes; an inspector that times no scrolling has none.
     */
    val scrollCallback: ((Int) -> Unit)?
        get() = null
}

/**
 * Receives each metric a PerformanceInspector completes.
 */
interface PerformanceInspectorDispatcher {
    fun dispatch(metric: PerformanceMetric)
}
