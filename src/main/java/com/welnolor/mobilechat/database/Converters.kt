/*
 * Room type converters. A Date maps to epoch milliseconds and back, with nulls passed through. A
 * MessageType maps to its Int value, and any Int with no matching constant reads back as UNKNOWN.
 */
package com.welnolor.mobilechat.database

import androidx.room.TypeConverter
import com.welnolor.mobilechat.models.MessageType
import java.util.Date

internal class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun messageTypeToInt(type: MessageType) = type.value

    @TypeConverter
    fun intToMessageType(type:Int): MessageType {
        return MessageType.values().firstOrNull { it.value == type } ?: MessageType.UNKNOWN
    }
}
