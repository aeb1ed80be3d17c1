package work.constraints

import model.WorkSpec

/**
 * Schedule work constraints for processing
 *
 */
interface ConstraintsScheduler {
    /**
     * @param workSpecs Iterable<WorkSpec> for processing.
     */
    fun schedule(workSpecs: Iterable<WorkSpec>)

    /**
     * Remove work registered for scheduling
     */
    fun reset()
}
