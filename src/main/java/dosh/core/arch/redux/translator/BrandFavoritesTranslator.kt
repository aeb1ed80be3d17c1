package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BrandFavoritesMap

/**
 * Reads the brands' favorite states from any kind of [BaseAppState].
 */
interface BrandFavoritesTranslator {
    fun getBrandFavoritesMap(state: BaseAppState?): BrandFavoritesMap
}
