/*
 * Holds service URLs and the channel list; Gson maps the JSON key "Channels" onto channels.
 */
package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName

data class Channels(
    val tokenAPIUrl:String?,
    val jwtAPIUrl:String?,
    val chatAPIBaseUrl:String?,
    val callUsAPIBaseUrl:String?,
    val abmAPIBaseUrl:String?,
    @SerializedName("Channels")
    val channels: List<String>?
)
