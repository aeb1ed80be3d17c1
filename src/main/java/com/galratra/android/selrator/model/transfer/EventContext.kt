/*
 * Holds the associateOID, badge ID and work assignment ID under matching JSON names; each is
 * nullable and defaults to null.
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EventContext(
    @Expose
    @SerializedName("associateOID")
    var associateOID: String? = null,

    @Expose
    @SerializedName("badgeID")
    var badgeID: String? = null,

    @Expose
    @SerializedName("workAssignmentID")
    var workAssignmentID: String? = null
)
