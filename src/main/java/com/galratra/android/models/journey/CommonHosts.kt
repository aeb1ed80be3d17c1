/*
 * Pairs one allowed host with its paths, which default to empty.
 */
package com.galratra.android.models.journey

import java.util.ArrayList

data class CommonHosts(
    val allowedHost: String,
    val allowedPaths: List<String> = ArrayList()
)
