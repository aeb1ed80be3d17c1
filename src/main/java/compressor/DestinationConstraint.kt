package compressor

import java.io.File

/**
 *
 * Constraint implementation that specifies a destination file. This file
 * used {@link File#copyTo} in order to copy the compressed image to the
 * given destination.
 *
 */
class DestinationConstraint(private val destination: File) : Constraint {

    override fun isSatisfiedBy(imageFile: File): Boolean {
        // Compares absolute paths only, so different paths to one file count as unsatisfied.
        return imageFile.absolutePath == destination.absolutePath
    }

    override fun compress(imageFile: File): File {
        // Replaces any existing file at destination.
        return imageFile.copyTo(destination, overwrite = true)
    }
}
