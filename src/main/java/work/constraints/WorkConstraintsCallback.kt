package work.constraints

import model.WorkSpec

/**
 * Work constraints tracker callback from [WorkConstraintsTracker]
 *
 */
interface WorkConstraintsCallback {
    /**
     * Called with the work specs whose constraints are not met.
     * @param workSpecs Work specs whose constraints are not met.
     */
    fun onConstraintsNotMet(workSpecs: List<WorkSpec>)

    /**
     * Called with the work specs whose constraints are all met.
     * @param workSpecs Work specs whose constraints are met.
     */
    fun onConstraintsMet(workSpecs: List<WorkSpec>)
}
