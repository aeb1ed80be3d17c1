/*
 * The colour styles a pill can take, plus an UNKNOWN value.
 */
package dosh.core.model.feed

enum class PillStyle {
    GREEN,
    PURPLE,
    DARK_PURPLE,
    PINK,
    UNKNOWN
}
