/*
 * Pairs an item property name with the string value it holds.
 */
package com.galratra.android.models.journey

data class OnSelectionChangeItemPropertyValue(
    var itemPropertyName: String,
    var itemPropertyValue: String
)
