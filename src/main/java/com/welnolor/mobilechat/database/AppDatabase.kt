/*
 * Defines the Room database that stores chat messages. Converters are registered so that Date and
 * MessageType fields can be stored, messageDao gives access to the table, and the companion passes
 * a builder lambda to SingletonHolder.
 */
package com.welnolor.mobilechat.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welnolor.mobilechat.SingletonHolder
import com.welnolor.mobilechat.models.ADPChatMessage

@Database(entities = [ADPChatMessage::class], version = 1)
@TypeConverters(Converters::class)
internal abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao

    companion object : SingletonHolder<AppDatabase, Context>({
        /**
         * Raising the version without a migration makes Room drop and recreate the tables, so
         * stored messages are lost.
         */
        Room.databaseBuilder(it.applicationContext, AppDatabase::class.java, "ADPChatMessage.db")
            .fallbackToDestructiveMigration()
            .build()
    })
}
