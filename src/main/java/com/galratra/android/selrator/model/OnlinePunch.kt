/*
 * Open subclass of ClockPunch that passes every constructor argument on unchanged and in the same
 * order, with the last three optional and defaulting to null.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep

@Keep
open class OnlinePunch(
    associateOid: String,
    clockReferenceTime: Long,
    metaDownloadTime: Long,
    serverTimezone: String,
    serviceCategoryCode: String? = null,
    eventNameCode: String? = null,
    event: PunchEvent? = null
) : ClockPunch(
    associateOid,
    clockReferenceTime,
    metaDownloadTime,
    serverTimezone,
    serviceCategoryCode,
    eventNameCode,
    event
)
