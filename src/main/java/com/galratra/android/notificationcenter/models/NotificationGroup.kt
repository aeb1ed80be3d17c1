/*
 * Holds a notification group's key, numeric id, name and summary text with its token, kept from
 * shrinking.
 */
package com.galratra.android.notificationcenter.models

import androidx.annotation.Keep

@Keep
data class NotificationGroup(val key:String,
                             val id: Int,
                             val name: String,
                             val summaryText: String,
                             val summaryToken: String)
