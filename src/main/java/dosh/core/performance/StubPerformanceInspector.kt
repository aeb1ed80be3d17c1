/*
 * Implements an inspector that ignores every event and every dispatcher it is given.
 */
package dosh.core.performance

import dosh.core.utils.noOp

object StubPerformanceInspector : PerformanceInspector {
    override fun register(event: PerformanceEvent) = noOp()
    override fun addDispatcher(dispatcher: PerformanceInspectorDispatcher) = noOp()
}
