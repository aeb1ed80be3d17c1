/*
 * Defines the Room table notification_category, where each category points at its owning group
 * through groupId.
 */
package com.galratra.android.notificationcenter.dataentities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id stays null until Room generates it on insert; defaults give expirationMinutes 0, maxItems 100
 * and every flag true.
 */
@Entity(tableName = "notification_category")
data class Category(@PrimaryKey(autoGenerate = true) var id: Long?, var groupId: Long, val name: String, val expirationMinutes:
    Int = 0, val maxItems: Int = 100, val showDelete: Boolean = true,
                           val allowReadFlag: Boolean = true, val showReadFlag: Boolean = true)
