package app.util.lazy

/**
 * A value worked out on first use, from the given initializer, and kept after that.
 */
fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)
