package perf

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Named Firebase Performance traces: newTrace makes one, start and startTrace make and start one.
 */
object PerformanceTraces {

    @JvmStatic
    fun newTrace(name: String): Trace = FirebasePerformance.getInstance().newTrace(name)

    @JvmStatic
    fun startTrace(name: String): Trace = newTrace(name).also { it.start() }

    @JvmStatic
    fun start(name: String): Trace = startTrace(name)
}
