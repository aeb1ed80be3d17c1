package compressor

import java.io.File

/**
 *
 * Interface used to set constraints to the compression process.
 *
 */
interface Constraint {
    /**
     * Checks whether the constraint is already satisfied.
     */
    fun isSatisfiedBy(imageFile: File): Boolean

    /**
     * Compresses the imageFile in order to satisfy the implementing constraint.
     */
    fun compress(imageFile: File): File
}
