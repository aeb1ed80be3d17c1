/*
 * Mutable holder of one punch button's visibility, availability, geofence flags and display text,
 * all starting false, zero or empty.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
class PunchButton {
    var availabile: Boolean = false
    var isGeofenced: Boolean = false
    var actionIndex: Int = 0
    var visible: Boolean = false
    var isInGeofencedArea: Boolean = false
    var title: String = ""
    var contentDescription: String = ""
}
