/*
 * Top-level punch payload wrapping a mutable list of events.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
class PunchFormat {
    var events = mutableListOf<PunchEvent>()
}
