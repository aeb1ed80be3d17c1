package com.galratra.android.notificationcenter.dataentities

import java.util.Calendar

/**
 * If omitted, receivedDate is the construction time and itemRead is false, so new items start
 * unread.
 */
internal data class Notification(val id: Long?, val notificationId: String, val os_id: Int, val title: String,
                        val body: String, val
                        categoryName:
                        String, val
                        deeplink: String,
                        val m: String,
                        val userIdHash: String, val receivedDate:
                    Calendar = Calendar.getInstance(), val itemRead: Boolean = false)
