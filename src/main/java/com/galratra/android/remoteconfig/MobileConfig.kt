package com.galratra.android.remoteconfig

import androidx.annotation.Keep
import com.galratra.android.notificationcenter.models.Notifications
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only notifications is mutable and nullable; the other two are non-null.
 */
@Keep
data class MobileConfig(
    @field:c_2("android") val androidSettings: Settings,
    var notifications: Notifications?,
    val androidOLPConfigs: List<AndroidOLPConfig>
)
