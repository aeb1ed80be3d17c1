package dosh.core.redux.appstate

import dosh.core.model.Pagination

/**
 * A list loaded page by page: the items so far, the cursor of the last page, whether a page is
 * being fetched, and why the last fetch failed.
 */
data class PaginatedData<T>(
    var items: MutableList<T> = mutableListOf(),
    var pagination: Pagination? = null,
    var loading: Boolean = false,
    var error: Throwable? = null
) {
    /** Back to no pages. */
    fun reset() {
        items.clear()
        pagination = null
        error = null
    }

    fun onNextPageFetchingAttempt() {
        loading = true
        error = null
    }

    /** A page came: its items follow the ones already loaded. */
    fun onPageResponse(page: List<T>, pagination: Pagination) {
        items.addAll(page)
        this.pagination = pagination
        loading = false
    }

    fun onError(error: Throwable) {
        loading = false
        this.error = error
    }
}
