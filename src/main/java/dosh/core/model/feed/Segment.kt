/*
 * A segment, known by its id and shown by its title.
 */
package dosh.core.model.feed

data class Segment(val id: String, val title: String)
