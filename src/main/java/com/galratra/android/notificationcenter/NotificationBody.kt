/*
 * Carries one notification's text, grouping, deeplink, read flag and received date as plain
 * fields.
 */
package com.galratra.android.notificationcenter

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking.
 */
@Keep
internal data class NotificationBody(val allowDelete: Boolean, val body: String, val category: String, val data: Data, val deeplink: String, val groupID: String, val groupName: String, val id: String, val read: Boolean, val receivedDate: String, val subtitle: String, val title: String)
