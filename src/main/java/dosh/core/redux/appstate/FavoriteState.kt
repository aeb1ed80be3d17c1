package dosh.core.redux.appstate

/**
 * A brand's favorite flag as the store keeps it: the value shown, whether a request to change it
 * is in flight, the value to go back to if that request fails, and the last attempt's outcome.
 */
data class FavoriteState(
    val brandName: String,
    var favorite: Boolean,
    var requestInFlight: Boolean = false,
    var wasAttemptToFavoriteSuccessful: Boolean? = null
) {
    private var committedFavorite: Boolean = favorite

    /**
     * Shows [favorite] at once while the request runs; the value before it is kept for [rollback].
     */
    fun dirtyUpdate(favorite: Boolean) {
        if (!requestInFlight) {
            committedFavorite = this.favorite
        }
        this.favorite = favorite
        requestInFlight = true
    }

    /**
     * The request failed: the value before [dirtyUpdate] comes back.
     */
    fun rollback() {
        favorite = committedFavorite
        requestInFlight = false
        wasAttemptToFavoriteSuccessful = false
    }
}
