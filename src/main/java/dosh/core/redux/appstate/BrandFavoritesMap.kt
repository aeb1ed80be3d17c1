package dosh.core.redux.appstate

/**
 * Represents a custom hash map that provides the ability to mark a brand Id as favorited and track which brand IDs have
 * been changed since the original API update.  This is used in place of a simple hash map for brand favorites in the
 * consumer home state.
 */
data class BrandFavoritesMap(var hasUserEverFavorited: Boolean = false):HashMap<String,FavoriteState>() {

    /**
     * Put never replaces an existing entry. The stored FavoriteState is kept and returned, so its
     * dirty and rollback tracking survives repeated puts for the same brand ID.
     */
    override fun put(key: String, value: FavoriteState): FavoriteState? =
        when (val favoriteState = get(key)) {
            // Only an absent key is stored, returning null as a plain HashMap put would.
            null -> super.put(key,value)
            else -> favoriteState
        }

    /**
     * Updates the favorite state of the [BrandDO] indicated by [key].
     * @param key: The brand ID of the brand to update
     * @param favorite: The new state to set
     */
    fun dirtyUpdate(key:String, favorite:Boolean) {
        get(key)?.dirtyUpdate( favorite )
    }

    /**
     * Resets the favorite state of the [BrandDO] indicated by [key].
     * @param key: The brand ID of the [BrandDO] to reset.
     */
    fun rollBack( key:String ) {
        get(key)?.rollback()
    }

}
