/*
 * Value holder carrying one screen's state name for analytics tracking.
 */
package dosh.cae.analytics

data class Screen(
    val state: String
)
