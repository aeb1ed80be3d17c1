/*
 * Wraps a state name so screen views use track's Screen overload.
 */
package dosh.core.analytics

data class Screen(val state: String)
