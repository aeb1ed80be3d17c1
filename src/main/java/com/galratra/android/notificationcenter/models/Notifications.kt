/*
 * Holds the channel list plus an optional map of targets keyed by string.
 */
package com.galratra.android.notificationcenter.models

import androidx.annotation.Keep

@Keep
data class Notifications(val channels: List<Channel>,
                         val targets: Map<String, NotificationTarget>?)
