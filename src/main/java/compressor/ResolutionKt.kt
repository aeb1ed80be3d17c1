/*
 * Adds a ResolutionConstraint, with defaults of 612x816, JPEG and quality 80.
 */
package compressor

import android.graphics.Bitmap

fun ConstraintList.addResolution(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    addConstraint(
        ResolutionConstraint(width, height, format, quality)
    )
}
