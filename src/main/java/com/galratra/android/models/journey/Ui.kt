/*
 * Holds mutable version and source strings; equality compares both as a data class.
 */
package com.galratra.android.models.journey

data class Ui(
    var version: String,
    var source: String
)
