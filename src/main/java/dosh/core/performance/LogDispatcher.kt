/*
 * Appends one text line per performance metric to a log file in the app's cache directory. Any
 * file already there is deleted when an instance is built, so each instance starts with an empty
 * log.
 */
package dosh.core.performance

import android.content.Context
import java.io.File

class LogDispatcher(context: Context) : PerformanceInspectorDispatcher {
    private val logFile = File(context.cacheDir, LOG_FILE)

    init {
        // Start every run with an empty log file
        if (logFile.exists()) {
            logFile.delete()
        }
    }

    override fun dispatch(metric: PerformanceMetric) {
        // Metric types other than AppMetric and NetworkMetric are logged with an empty operation
        // name.
        val operationName = when (metric) {
            is AppMetric -> metric.operation.name
            is NetworkMetric -> metric.operationName
            else -> ""
        }
        // Each call opens, appends to and closes the file, so the lines pile up over the run.
        logFile.appendText("$operationName - Duration: ${metric.duration}\n")
    }

    companion object {
        const val LOG_FILE = "dosh-perf.log"
        const val TAG = "CDLX_PERF"
    }
}
