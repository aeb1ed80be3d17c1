package com.galratra.android.plugins

import androidx.annotation.Keep

/**
 * Store and app identifiers of a companion app.
 */
@Keep
data class CompanionAppParameters(
    var androidStoreID: String? = null,
    var androidAppID: String? = null,
)
