/*
 * Holds whitelist and static host lists, each empty by default.
 */
package com.galratra.android.models.journey

import java.util.ArrayList

data class CordovaAllowedHosts(
    val whitelist: List<String> = ArrayList(),
    val staticHosts: List<String> = ArrayList()
)
