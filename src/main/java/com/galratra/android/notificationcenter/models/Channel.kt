/*
 * Holds one channel's settings; @Keep stops shrinking from renaming or removing these fields, and
 * sound and group may be null.
 */
package com.galratra.android.notificationcenter.models

import androidx.annotation.Keep

@Keep
data class Channel(val categories: List<String>,
                   val id: String,
                   val name: String,
                   val token: String,
                   val icon: String,
                   val action: String,
                   val importance: Int,
                   val sound: String?,
                   val group: NotificationGroup?) {

}
