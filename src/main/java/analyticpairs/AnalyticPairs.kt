package analyticpairs

import dosh.core.model.feed.Analytic

/**
 * An item's analytics as event attributes (key to value); none for a null list.
 */
fun toAnalyticPairs(analytics: List<Analytic>?): Array<Pair<String, Any>> =
    analytics?.map { Pair<String, Any>(it.key, it.value) }?.toTypedArray() ?: emptyArray()

/**
 * An event's own attributes together with an item's analytics: the analytics first, then the
 * attributes (as dosh.core.extensions.mergeAttributeWithAnalytics); duplicate keys are kept.
 */
fun mergeWithAnalytics(attributes: Array<out Pair<String, Any>>, analytics: List<Analytic>?): Array<Pair<String, Any>> =
    arrayOf(*toAnalyticPairs(analytics), *attributes)
