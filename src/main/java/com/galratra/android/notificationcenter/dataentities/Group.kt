/*
 * Defines the Room table notification_group, whose rows can nest because groupId may hold another
 * group's id.
 */
package com.galratra.android.notificationcenter.dataentities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is not a data class, so two instances with equal fields are not equal and have no generated
 * copy.
 */
@Entity(tableName = "notification_group")
class Group(@PrimaryKey(autoGenerate = true) var id: Long?, var groupId: Long?,
                     var targetId: Long?,
                     val name: String, val title: String, val token: String,
                     val subtitle: String, val subtitleToken: String,
                     val icon: String, val selectedIcon: String,
                     val action: String, val type: String,
                     val itemOrder: Int, val headerOrder: Int)
