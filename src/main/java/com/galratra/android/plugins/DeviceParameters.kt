/*
 * Nullable store IDs, launch URL and alert; @Keep preserves it through shrinking.
 */
package com.galratra.android.plugins

import androidx.annotation.Keep

@Keep
data class DeviceParameters (
    var iOSStoreID: String? = null,
    var iOSLaunchURL: String? = null,
    var androidAppID: String? = null,
    var alert: Alert? = null
)
