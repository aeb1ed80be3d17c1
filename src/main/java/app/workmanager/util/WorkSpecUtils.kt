package app.workmanager.util

import android.os.Build
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.workmanager.model.WorkSpec

/**
 * Wraps the work spec in a constraint tracking worker, if it requires one of the constraints checked here.
 */
fun withConstraintWorker(spec: WorkSpec): WorkSpec {
    var converted = spec
    val constraints = spec.constraints
    val className = spec.workerClassName

    // A spec that already names ConstraintTrackingWorker comes back unchanged, so wrapping twice
    // keeps the real class name in its input.
    if (className != ConstraintTrackingWorker::class.java.name) {
        // Only these two checks on the constraints trigger wrapping; for any other spec, converted
        // stays the original spec.
        if (constraints.f() || constraints.i()) {
            // putAll runs first, so if the input already holds the class-name key, the original
            // class name overwrites it.
            val data = Data.Builder()
                .putAll(spec.input)
                .putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className)
                .build()

            converted = converted.copy(
                workerClassName = ConstraintTrackingWorker::class.java.name,
                input = data
            )
        }
    }

    return converted
}

/**
 * Wraps the work spec in a constraint tracking worker on API levels below 26.
 */
fun wrapForLegacyScheduling(schedulers: List<Scheduler>, spec: WorkSpec): WorkSpec {
    var converted = spec

    // Only below API 26 is the spec wrapped; from 26 on it is returned as given.
    if (Build.VERSION.SDK_INT < 26) {
        converted = withConstraintWorker(spec)
    }

    return converted
}
