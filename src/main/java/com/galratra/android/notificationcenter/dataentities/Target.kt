package com.galratra.android.notificationcenter.dataentities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * No two targets may share a hash, while names may repeat.
 */
@Entity(tableName = "notification_targets",
        indices = arrayOf(Index(value = ["name"], unique = false),
                Index(value = ["hash"], unique = true)))
/**
 * A null id lets Room generate one on insert.
 */
class Target(@PrimaryKey(autoGenerate = true) var id: Long?,
             @ColumnInfo(name = "name")
             var name: String,
             @ColumnInfo(name = "hash")
             var hash: String)
