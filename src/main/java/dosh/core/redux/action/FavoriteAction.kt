/*
 * Reduces brand favorite changes into the favoritesMap of PoweredByAppState, which is keyed by
 * brand id. An attempt action marks an existing entry or creates one, and a success or failure
 * action then settles it. Success writes the final favorite value and clears requestInFlight,
 * while failure calls rollback on the entry. ClearSuccessfulAttempt resets the success flag
 * afterwards, and two actions leave state untouched.
 */
package dosh.core.redux.action

import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.FavoriteState
import dosh.core.redux.appstate.PoweredByAppState

sealed class FavoriteAction : DoshAction() {

    /**
     * Sets the flag back to null rather than false, so the flag is unset again rather than marked
     * as failed; a brand with no entry is left alone.
     */
    data class ClearSuccessfulAttempt(val brandId: String) : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            state.favoritesMap[brandId]?.wasAttemptToFavoriteSuccessful = null
        }
    }

    /**
     * The source is carried by the action but is never read by reduce.
     */
    data class AttemptToFavoriteBrand(
        val brandId: String,
        val brandName: String,
        val source: BrandFavoritedSource
    ) : FavoriteAction() {
        /**
         * When no FavoriteState exists for the brand, the safe cast yields null and the
         * constructor branch stores one with favorite set to true.
         */
        override fun reduce(state: PoweredByAppState) {
            (state.favoritesMap[brandId] as? FavoriteState)?.dirtyUpdate(true) ?: state.favoritesMap.put(brandId, FavoriteState(
                brandName,
                true,
                true
            ))
        }
    }

    /**
     * Each of the three writes is null-safe, so a success for a brand with no map entry changes
     * nothing.
     */
    data class FavoriteSuccess(val brandId: String) : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            state.favoritesMap[brandId]?.requestInFlight = false
            state.favoritesMap[brandId]?.isFavorite = true
            state.favoritesMap[brandId]?.wasAttemptToFavoriteSuccessful = true
        }
    }

    data class FavoriteFailure(
        val brandId: String = ""
    ) : FavoriteAction() {
        /**
         * With no entry for the brand, let is skipped and the state stays as it is.
         */
        override fun reduce(state: PoweredByAppState) {
            val fs = state.favoritesMap[brandId]
            fs?.let { fs.rollback() }
        }
    }

    /**
     * Mirrors AttemptToFavoriteBrand with false as the target value, so a brand first seen here
     * gets an entry with favorite false.
     */
    data class AttemptToUnFavoriteBrand(
        val brandId: String,
        val brandName: String,
        val source: BrandFavoritedSource
    ) : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            (state.favoritesMap[brandId] as? FavoriteState)?.dirtyUpdate(false) ?: state.favoritesMap.put(brandId, FavoriteState(
                brandName,
                false,
                true
            ))
        }
    }

    /**
     * Writes true to wasAttemptToFavoriteSuccessful, as the favorite path does, so
     * ClearSuccessfulAttempt resets it for both directions.
     */
    data class UnFavoriteSuccess(val brandId: String) : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            state.favoritesMap[brandId]?.requestInFlight = false
            state.favoritesMap[brandId]?.isFavorite = false
            state.favoritesMap[brandId]?.wasAttemptToFavoriteSuccessful = true
        }
    }

    data class UnFavoriteFailure(
        val brandId: String
    ) : FavoriteAction() {
        /**
         * Uses the same rollback path as FavoriteFailure, and an unknown brand id is a no-op.
         */
        override fun reduce(state: PoweredByAppState) {
            val fs = state.favoritesMap[brandId]
            fs?.let { fs.rollback() }
        }
    }

    object FavoritesScreenAnalytic : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            // No state change
        }
    }

    /**
     * The boolean rides only on the dispatched action, and reduce writes nothing.
     */
    data class UpdateUserHasFavorited(val hasUserEverFavorited: Boolean) : FavoriteAction() {
        override fun reduce(state: PoweredByAppState) {
            // No state change
        }
    }

    /**
     * Tags where an attempt came from; none of the reducers here branch on it.
     */
    enum class BrandFavoritedSource { CASHBACK_ALERT, BRAND_FAVORITES, FAVORITES_LIST }

}
