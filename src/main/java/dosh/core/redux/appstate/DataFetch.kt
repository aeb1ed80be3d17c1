/*
 * Holds one fetched value of type T with its loading flag, error, loading type and source screen.
 */
package dosh.core.redux.appstate

import dosh.cae.analytics.Screen

data class DataFetch<T>(
    var data: T? = null,
    var loading: Boolean = false,
    var error: Throwable? = null,
    var type: LoadingType = LoadingType.FETCH,
    var from: Screen? = null
)
