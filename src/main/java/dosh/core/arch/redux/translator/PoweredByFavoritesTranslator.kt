package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BrandFavoritesMap
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByFavoritesTranslator : BrandFavoritesTranslator {
    /**
     * A state without favorites reads as an empty map.
     */
    override fun getBrandFavoritesMap(state: BaseAppState?): BrandFavoritesMap =
        (state as? PoweredByAppState)?.favoritesMap ?: BrandFavoritesMap()
}
