package dosh.core.redux.appstate

/**
 * Why data is being loaded: a first fetch (shown with loading dots) or a pull-to-refresh.
 */
enum class LoadingType {
    FETCH,
    REFRESH
}
