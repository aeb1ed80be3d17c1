/*
 * Room data access for the ADPChatMessage table. Reads come either as LiveData or Flow, which emit
 * again when the table changes, or as plain lists. Writes insert rows, or update or delete rows
 * matched by primary key.
 */
package com.welnolor.mobilechat.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welnolor.mobilechat.models.ADPChatMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    @Query("SELECT * FROM ADPChatMessage")
    fun getAll(): LiveData<List<ADPChatMessage>>

    @Query("SELECT * FROM ADPChatMessage WHERE chatId = :chatId")
    fun getAllByChatId(chatId: String): Flow<List<ADPChatMessage>>

    /**
     * This read blocks. Room rejects it on the main thread because the database builder does not
     * allow main-thread queries.
     */
    @Query("SELECT * FROM ADPChatMessage")
    fun getAllStatic(): List<ADPChatMessage>


    @Query("SELECT * FROM ADPChatMessage WHERE id IN (:ids)")
    fun loadAllByIds(ids: IntArray): List<ADPChatMessage>


    @Insert
    fun insert(chatMessage: ADPChatMessage)

    @Insert
    fun insertAll(vararg chatMessage: ADPChatMessage)

    @Update
    fun update(chatMessage: ADPChatMessage)

    @Delete
    fun delete(chatMessage: ADPChatMessage)

    @Query("DELETE FROM ADPChatMessage")
    fun deleteAllMessage()

    /**
     * type is the stored Int from Converters, which is MessageType.value.
     */
    @Query("DELETE FROM ADPChatMessage WHERE type = :type")
    fun deleteAllMessagesOfType(type: Int)
}
