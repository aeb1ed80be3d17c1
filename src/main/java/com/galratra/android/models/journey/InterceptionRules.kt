/*
 * Groups plain allowed host strings with typed Cordova and common host entries; each list defaults
 * to empty.
 */
package com.galratra.android.models.journey

data class InterceptionRules(
        val allowedHosts: MutableList<String> = mutableListOf(),
        val cordovaHosts: MutableList<CordovaHosts> = mutableListOf(),
        val commonHosts: MutableList<CommonHosts> = mutableListOf()
)
