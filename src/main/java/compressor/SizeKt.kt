package compressor

/**
 * [ConstraintList] extension function that adds a {@link SizeConstraint} to the list.
 */
fun ConstraintList.addSize(maxFileSize: Long,
                           stepSize: Int = 10,
                           maxIteration: Int = 10) {
    // minQuality is not exposed here and keeps its default of 10.
    addConstraint(
        SizeConstraint(maxFileSize, stepSize, maxIteration)
    )
}
