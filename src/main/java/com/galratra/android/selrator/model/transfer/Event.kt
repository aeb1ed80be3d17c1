package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every part defaults to a new instance, so a new Event never has null parts.
 */
@Keep
data class Event(
    @a_2
    @c_2("serviceCategoryCode")
    var serviceCategoryCode: ServiceCategoryCode = ServiceCategoryCode(),

    @a_2
    @c_2("eventNameCode")
    var eventNameCode: EventNameCode = EventNameCode(),

    @a_2
    @c_2("data")
    var data: PostData = PostData()
)
