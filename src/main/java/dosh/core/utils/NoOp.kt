package dosh.core.utils

/**
 * Does nothing; names the branches of a `when` or a callback that are deliberately left empty.
 */
fun noOp() = Unit

