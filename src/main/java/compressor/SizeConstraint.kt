/*
 * Re-encodes a file at falling quality until it fits maxFileSize or the iteration cap is reached.
 * Because iteration lives in the instance, it counts across every file this object compresses.
 */
package compressor

import id.zelory.compressor.loadBitmap
import id.zelory.compressor.overWrite
import java.io.File

/**
 *
 * Constraint Implementation that specifies the maximum size of the output picture.
 *
 */
class SizeConstraint(private val maxFileSize: Long,
                     private val stepSize: Int = 10,
                     private val maxIteration: Int = 10,
                     private val minQuality: Int = 10) : Constraint {

    /**
     * Keeps track of the current iteration.
     */
    private var iteration = 0

    override fun isSatisfiedBy(imageFile: File): Boolean {
        // The iteration cap ends compression even when the file never gets small enough.
        return imageFile.length() <= maxFileSize || iteration >= maxIteration
    }

    override fun compress(imageFile: File): File {
        // Quality drops by stepSize per call and never goes below minQuality. With the defaults,
        // calls 1 to 9 give 90 down to 10, and call 10 computes 0, which is clamped to 10.
        iteration++
        val quality = (100 - (iteration * stepSize)).takeIf { it >= minQuality } ?: minQuality
        val bitmap = loadBitmap(imageFile)
        return overWrite(
            imageFile,
            bitmap,
            quality = quality
        )
    }
}
