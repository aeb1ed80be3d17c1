package compressor

import java.io.File

/**
 * Contains extension functions for the Compressor library.
 *
 */

/**
 * [ConstraintList] extension function that adds a {@link DestinationConstraint} to the list.
 */
fun ConstraintList.addDestination(destination: File) {
    // Satisfied once the image path equals destination's absolute path.
    addConstraint(
        DestinationConstraint(destination)
    )
}
