/*
 * Bundles a service category code, an event name code and a data payload for Gson; each field
 * defaults to a new instance, so none starts null.
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Event(
    @Expose
    @SerializedName("serviceCategoryCode")
    var serviceCategoryCode: ServiceCategoryCode = ServiceCategoryCode(),

    @Expose
    @SerializedName("eventNameCode")
    var eventNameCode: EventNameCode = EventNameCode(),

    @Expose
    @SerializedName("data")
    var data: PostData = PostData()
)
