package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an empty instance is valid.
 */
@Keep
data class EventContext(
    @a_2
    @c_2("associateOID")
    var associateOID: String? = null,

    @a_2
    @c_2("badgeID")
    var badgeID: String? = null,

    @a_2
    @c_2("workAssignmentID")
    var workAssignmentID: String? = null
)
