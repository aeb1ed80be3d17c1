package com.galratra.android.location

import androidx.annotation.Keep

/**
 * Represents a titled group of map locations.
 */
@Keep
data class MapData(
    var title: String? = null,
    var annotations: List<MapLocation>? = null,
    var source: String? = null
)
