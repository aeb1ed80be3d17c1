package work.constraints

import androidx.work.Logger

/**
 * Tag for WorkContraintsTracker logger
 *
 */
object ConstraintsTag {
    /**
     * Computed once, when ConstraintsTag is first accessed.
     */
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
