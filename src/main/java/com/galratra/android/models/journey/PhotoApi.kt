/*
 * Holds an optional photo URL; null means no URL was given.
 */
package com.galratra.android.models.journey

data class PhotoApi(
    val url: String?
)
