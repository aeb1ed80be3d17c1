/*
 * A shape's proportions as integer width and height, for example 16 by 9.
 */
package dosh.core.model

data class AspectRatio(val width: Int, val height: Int)
