/*
 * Holds one mutable string; as a data class, equality compares that string.
 */
package com.galratra.android.models.journey

data class Parameter(
    var string: String
)
