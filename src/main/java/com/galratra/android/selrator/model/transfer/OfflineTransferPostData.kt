package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The events list is empty by default; generate always adds exactly one event.
 */
@Keep
data class OfflineTransferPostData(
        @a_2
        @c_2("events")
        var events: ArrayList<Event> = arrayListOf()
)
