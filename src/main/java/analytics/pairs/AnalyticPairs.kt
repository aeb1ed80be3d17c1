package analytics.pairs

import dosh.core.model.feed.Analytic

/**
 * Merges these attribute pairs with the [analytics]; the analytics pairs come first.
 */
fun Array<Pair<String, Any?>>.mergeAttributeWithAnalytics(
    analytics: List<Analytic>?
): Array<Pair<String, Any?>> {
    // Duplicate keys are kept, not merged; null analytics yields a copy of these pairs.
    val list = mutableListOf<Pair<String, Any?>>()

    analytics?.forEach {
        list.add(it.key to it.value)
    }
    forEach {
        list.add(it)
    }

    return list.toTypedArray()
}

/**
 * Converts a list of [Analytic] to an array of pairs. If the list is null,
 * returns an empty array.
 */
fun List<Analytic>?.toPairs(): Array<Pair<String, Any?>> {
    return this?.map { it.key to it.value }?.toTypedArray() ?: arrayOf()
}
