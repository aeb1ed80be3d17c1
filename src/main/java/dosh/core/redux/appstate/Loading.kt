/*
 * Tracks whether loading is active, what kind it is, and the optional screen it came from.
 */
package dosh.core.redux.appstate

import dosh.cae.analytics.Screen

data class Loading(
    var isLoading: Boolean = false,
    var type: LoadingType = LoadingType.FETCH,
    var from: Screen? = null
)
