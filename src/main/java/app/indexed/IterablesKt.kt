package app.indexed

/**
 * Iterates over the elements of this container in index order.
 */
fun Indexable.asIterable(): Iterable<Indexable> = object : Iterable<Indexable> {
    override fun iterator(): Iterator<Indexable> {
        return ItemIterator(this@asIterable)
    }
}

private class ItemIterator(private val source: Indexable) : Iterator<Indexable> {
    /**
     * The count is fixed when the iterator is made. With size 3, remaining goes 3, 2, 1, giving
     * indexes 0, 1, 2.
     */
    private var remaining = source.size()

    override fun hasNext() = remaining > 0
    override fun next(): Indexable {
        return source[source.size() - remaining--]
    }
}
