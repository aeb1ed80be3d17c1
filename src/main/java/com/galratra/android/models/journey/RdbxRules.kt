/*
 * Groups UI details, a mobox string list, fuse flags, associateoid and profile.
 */
package com.galratra.android.models.journey

data class RdbxRules(
    var ui: Ui? = null,
    var mobox: List<String>? = null,
    var fuseEnabled: Boolean?,
    var fuseMobileEnabled: Boolean?,
    var associateoid: String,
    var profile: String
)
