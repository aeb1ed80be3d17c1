package dosh.core.ui.common

/**
 * Lets a list adapter tell whether two items stand for the same thing, and whether it looks the same.
 */
interface Differentiator {
    fun areItemsTheSame(instance: Differentiator): Boolean

    fun areContentsTheSame(instance: Differentiator): Boolean
}
