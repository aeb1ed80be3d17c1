/*
 * Shortcut record that Moshi serializes. Equality and hashing use only deepLink, while sorting
 * puts higher counts first.
 */
package com.galratra.android.shortcuts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicShortcut(val deepLink: String, val title: String, val longTitle: String,
                      var iconName: String, var count: Int = 1) : Comparable<DynamicShortcut> {
    override fun compareTo(other: DynamicShortcut): Int {
        // Subtracting in reverse sorts by count in descending order: counts 5 and 2 give 2 − 5 =
        // −3, so count 5 comes first. Equal counts fall back to title.
        val countComparison = other.count - this.count
        if (countComparison == 0) return this.title.compareTo(other.title)
        return countComparison
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DynamicShortcut) return false
        return other.deepLink == this.deepLink
    }

    override fun hashCode(): Int = deepLink.hashCode()
}
