/*
 * Keeps pending CAE batches in one SQLite table as JSON text, with a retry counter and an
 * in-flight flag. One shared instance per process comes from getInstance. Every read and write is
 * synchronized on that instance, so callers on different threads are serialized. Each writable
 * open clears the in-flight flags. A schema version change drops and recreates the table, losing
 * what it held.
 */
package dosh.cae.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The CAE events waiting for upload, kept as batches (JSON) with their retry count, so events
 * outlive the process until the server has them.
 */
class CAEDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    class StoredBatch(val id: Long, val json: String, val retryCounter: Int, val inFlight: Boolean)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, " +
                "retry_counter INTEGER NOT NULL DEFAULT 0, in_flight INTEGER NOT NULL DEFAULT 0)"
        )
    }

    // A new process sends nothing yet: batches left in flight by the last one are sendable again.
    override fun onOpen(db: SQLiteDatabase) {
        if (!db.isReadOnly) {
            db.execSQL("UPDATE $TABLE SET in_flight = 0")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    @Synchronized
    fun batches(): List<StoredBatch> {
        val result = mutableListOf<StoredBatch>()
        // Ordered by id, which AUTOINCREMENT makes rising, so batches come back oldest first.
        // Cursor columns 0 to 3 follow this projection.
        readableDatabase.query(TABLE, arrayOf("id", "json", "retry_counter", "in_flight"), null, null, null, null, "id")
            .use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(StoredBatch(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3) != 0))
                }
            }
        return result
    }

    /**
     * Only json is set, so retry_counter and in_flight take their default of 0. Returns the new
     * row id, or -1 if the insert fails.
     */
    @Synchronized
    fun insert(json: String): Long =
        writableDatabase.insert(TABLE, null, ContentValues().apply { put("json", json) })

    /**
     * Writes all three columns at once, so callers must pass the current value of any they leave
     * unchanged.
     */
    @Synchronized
    fun update(id: Long, json: String, retryCounter: Int, inFlight: Boolean) {
        val values = ContentValues().apply {
            put("json", json)
            put("retry_counter", retryCounter)
            put("in_flight", if (inFlight) 1 else 0)
        }
        writableDatabase.update(TABLE, values, "id = ?", arrayOf(id.toString()))
    }

    @Synchronized
    fun delete(id: Long) {
        writableDatabase.delete(TABLE, "id = ?", arrayOf(id.toString()))
    }

    companion object {
        private const val DATABASE_NAME = "dosh_cae.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE = "cae_batch"

        @Volatile
        private var instance: CAEDatabase? = null

        fun getInstance(context: Context): CAEDatabase =
            instance ?: synchronized(this) {
                // Built from applicationContext, so the singleton does not hold a shorter-lived
                // Context.
                instance ?: CAEDatabase(context.applicationContext).also { instance = it }
            }
    }
}
