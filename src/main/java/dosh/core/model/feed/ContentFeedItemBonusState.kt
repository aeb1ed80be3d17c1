/*
 * Lists a bonus step's states: locked, unlocked, completed or unknown.
 */
package dosh.core.model.feed

enum class ContentFeedItemBonusState {
    LOCKED,
    UNLOCKED,
    COMPLETED,
    UNKNOWN
}
