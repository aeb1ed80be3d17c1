package comparison

/**
 * Compares two nullable [Comparable] instances.
 *
 * @return zero if given objects are both null or are equal, negative number if first is null, positive number if second is null, result of [Comparable.compareTo] otherwise.
 */
fun <T : Comparable<*>> compareNullable(
    a: T?,
    b: T?,
): Int {
    // Covers both null and the same instance before any compareTo call.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    // Unchecked cast: values of unrelated types can throw ClassCastException here.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator which compares [Comparable] implementations using their natural order.
 *
 * @see naturalOrder
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> =
    NaturalComparator as Comparator<T>
