/*
 * Translates the schema's lock state into the feed model's bonus state one to one, with the
 * schema's unknown placeholder becoming UNKNOWN.
 */
package app.feed.mapping

import dosh.core.model.feed.ContentFeedItemBonusState
import dosh.schema.model.authed.type.LockState

/**
 * Utility class with functions for mapping API models to [ContentFeedItemBonusState]
 */
object ContentFeedItemBonusStateMapper {
    fun toBonusState(data: LockState): ContentFeedItemBonusState {
        // The when has no else branch, so a new LockState constant needs a branch here before this
        // compiles.
        return when (data) {
            LockState.`$UNKNOWN` -> ContentFeedItemBonusState.UNKNOWN
            LockState.LOCKED -> ContentFeedItemBonusState.LOCKED
            LockState.UNLOCKED -> ContentFeedItemBonusState.UNLOCKED
            LockState.COMPLETED -> ContentFeedItemBonusState.COMPLETED
        }
    }
}
