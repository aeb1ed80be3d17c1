/*
 * Top-level remote config mapped by Gson. The JSON key "android" fills androidSettings, and @Keep
 * stops shrinking from renaming the fields that reflection relies on.
 */
package com.galratra.android.remoteconfig

import androidx.annotation.Keep
import com.galratra.android.notificationcenter.models.Notifications
import com.google.gson.annotations.SerializedName

@Keep
data class MobileConfig(
    @field:SerializedName("android") val androidSettings: Settings,
    var notifications: Notifications?,
    val androidOLPConfigs: List<AndroidOLPConfig>
)
