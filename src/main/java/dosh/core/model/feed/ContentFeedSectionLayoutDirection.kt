/*
 * Lists a section's layout directions: vertical, horizontal or unknown.
 */
package dosh.core.model.feed

enum class ContentFeedSectionLayoutDirection {
    VERTICAL,
    HORIZONTAL,
    UNKNOWN
}
