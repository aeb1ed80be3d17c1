/*
 * Pairs an allowed host with its allowed paths, which default to empty.
 */
package com.galratra.android.models.journey

import java.util.ArrayList

data class CordovaHosts(
    val allowedHost: String,
    val allowedPaths: List<String> = ArrayList()
)
