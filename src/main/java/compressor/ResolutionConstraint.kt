/*
 * Compression constraint that decodes a downsampled bitmap for the target width and height. It
 * passes the bitmap through determineImageRotation and overwrites the file in the given format and
 * quality.
 */
package compressor

import android.graphics.Bitmap
import id.zelory.compressor.decodeSampledBitmapFromFile
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
import java.io.File

class ResolutionConstraint(
    private val width: Int, private val height: Int,
    private val format: Bitmap.CompressFormat, private val quality: Int
) : Constraint {

    /**
     * Checks whether the file has been compressed.
     */
    private var compressed = false

    override fun isSatisfiedBy(imageFile: File): Boolean {
        // Satisfied only after one compress call on this instance, whatever file is passed, so a
        // reused instance never resizes again.
        return compressed
    }

    override fun compress(imageFile: File): File {
        val compressedFile = overWrite(
            imageFile,
            determineImageRotation(imageFile, decodeSampledBitmapFromFile(imageFile, width, height)),
            format,
            quality
        )
        // Set after overWrite returns, so if compression throws, the constraint stays unsatisfied.
        compressed = true
        return compressedFile
    }
}
