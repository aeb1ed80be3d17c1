/*
 * Defines the Room table notifications, which links each stored notification to its category by
 * name, not by id.
 */
package com.galratra.android.notificationcenter.dataentities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * receivedDate defaults to the time the object is built and itemRead starts false; id stays null
 * until Room assigns one on insert.
 */
@Entity(tableName = "notifications")
data class Notification(@PrimaryKey(autoGenerate = true) val id: Long?, val notificationId: String, val os_id: Int, val title: String,
                        val body: String, val
                        categoryName:
                        String, val
                        deeplink: String,
                        val m: String,
                        val userIdHash: String, val receivedDate:
                    Calendar = Calendar.getInstance(), val itemRead: Boolean = false)
