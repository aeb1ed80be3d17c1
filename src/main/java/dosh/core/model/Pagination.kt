package dosh.core.model

/**
 * A cursor for the next page; an empty cursor with hasNextPage false means there is none.
 */
data class Pagination(
    val cursor: String,
    val hasNextPage: Boolean
)
