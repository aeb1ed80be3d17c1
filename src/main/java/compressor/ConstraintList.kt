package compressor

/**
 * Class used to collect constraints.
 *
 */
class ConstraintList {

    val constraints = mutableListOf<Constraint>()

    /**
     * Adds the given constraint to the list.
     */
    fun addConstraint(constraint: Constraint) {
        // Insertion order is kept, and the same constraint may be added twice.
        constraints.add(constraint)
    }
}
