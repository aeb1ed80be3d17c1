package dosh.core.ui.loadingadapter

/**
 * Where a row stands in its list: its index and the number of rows.
 */
data class ListIndexInformation(
    val index: Int,
    val count: Int
)
