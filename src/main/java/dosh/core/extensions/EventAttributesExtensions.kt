/*
 * Builds a new array with the analytics key/value pairs first and the receiver's pairs after them;
 * a null analytics list adds nothing.
 */
package dosh.core.extensions

import dosh.core.model.feed.Analytic

fun Array<Pair<String, Any?>>.mergeAttributeWithAnalytics(analytics: List<Analytic>?): Array<Pair<String, Any?>> {
    val mergedEventAttributes: ArrayList<Pair<String, Any?>> = ArrayList()
    analytics?.forEach { mergedEventAttributes.add(Pair(it.key, it.value)) }
    this.forEach { mergedEventAttributes.add(it) }
    return mergedEventAttributes.toTypedArray()
}
