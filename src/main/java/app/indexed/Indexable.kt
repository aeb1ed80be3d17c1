package app.indexed

/**
 * A container whose elements are reached by a zero-based index.
 */
interface Indexable {
    /**
     * Defaults to false, so an implementation overrides it only to report true.
     */
    val isSpecial: Boolean
        get() = false

    val kind: DashboardConfig

    /**
     * The number of elements.
     */
    fun size(): Int

    /**
     * Retrieves the name of the element at [index].
     */
    fun nameAt(index: Int): String

    /**
     * Retrieves the element at [index].
     */
    operator fun get(index: Int): Indexable

    val name: String
}
