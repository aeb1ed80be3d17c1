package dosh.core.extensions

/**
 * The element before the last one, or null when there are fewer than two.
 */
fun <T> List<T>.secondLastOrNull(): T? = if (size < 2) null else this[size - 2]
