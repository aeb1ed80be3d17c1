/*
 * Drives a set of constraint controllers for a batch of work specs and reports to an optional
 * callback which specs can or cannot run. schedule gives the specs to each controller, and the
 * controllers report back through ConstraintListener. A "met" report is filtered so only specs
 * that no controller still constrains reach the callback, while "not met" reports pass straight
 * through. Every entry point holds one shared lock, so scheduling, resetting and callback delivery
 * never interleave.
 */
package work.constraints

import androidx.work.Logger
import controllers.BatteryChargingController
import controllers.BatteryNotLowController
import controllers.ConstraintController
import controllers.NetworkConnectedController
import controllers.NetworkMeteredController
import controllers.NetworkNotRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import trackers.Trackers
import model.WorkSpec

/**
 * @param callback Constraints callback @see [WorkConstraintsCallback]
 * @param constraintControllers Controllers that decide whether work is constrained
 */
class WorkConstraintsTracker(
    private val callback: WorkConstraintsCallback?,
    private val constraintControllers: Array<ConstraintController<*>>
) : ConstraintsScheduler, ConstraintController.ConstraintListener {

    /**
     * @param trackers Trackers feeding the constraint controllers (@see [Trackers])
     * @param callback Constraints callback @see [WorkConstraintsCallback]
     */
    constructor(trackers: Trackers, callback: WorkConstraintsCallback?) : this(
        callback,
        arrayOf<ConstraintController<*>>(
            BatteryChargingController(trackers.batteryChargingTracker()),
            BatteryNotLowController(trackers.batteryNotLowTracker()),
            NetworkConnectedController(trackers.connectivityTracker()),
            NetworkMeteredController(trackers.networkTracker()),
            NetworkNotRoamingController(trackers.networkTracker()),
            NetworkUnmeteredController(trackers.networkTracker()),
            StorageNotLowController(trackers.storageNotLowTracker())
        )
    )

    /**
     * The lock is held while calling the callback. Because Kotlin's synchronized is reentrant,
     * onConstraintsMet can call isUnconstrained while holding it.
     */
    private val lock = Any()

    override fun schedule(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Listeners are detached during replace and reattached afterward, so no controller
            // reports to this tracker until all of them hold the new specs.
            constraintControllers.forEach { it.setListener(null) }
            constraintControllers.forEach { it.replace(workSpecs) }
            constraintControllers.forEach { it.setListener(this) }
        }
    }

    override fun onConstraintsMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            // A spec met for one controller is dropped if any other controller still constrains
            // it. For example, if the network is met but the battery controller is still blocking,
            // the spec is dropped.
            val unconstrainedWork = workSpecs.filter { isUnconstrained(it.id) }

            unconstrainedWork.forEach { Logger.e().a(ConstraintsTag.TAG, "Constraints met for $it") }
            // The callback may receive an empty list when every spec is filtered out.
            callback?.onConstraintsMet(unconstrainedWork)
        }
    }

    fun isUnconstrained(workSpecId: String): Boolean =
        synchronized(lock) {
            // This returns the first constraining controller in array order. With an empty
            // controller array, every spec counts as unconstrained.
            val constraintController = constraintControllers.find { it.isWorkSpecConstrained(workSpecId) }
            if (constraintController != null) {
                Logger.e().a(ConstraintsTag.TAG, "Work $workSpecId constrained by ${constraintController.javaClass.simpleName}")
            }
            constraintController == null
        }

    override fun reset() {
        synchronized(lock) {
            constraintControllers.forEach { it.reset() }
        }
    }

    override fun onConstraintsNotMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            // Unlike met reports, these are not filtered, because one unmet controller is enough
            // to block a spec.
            callback?.onConstraintsNotMet(workSpecs)
        }
    }
}
