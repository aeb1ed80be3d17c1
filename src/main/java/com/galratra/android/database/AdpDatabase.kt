/*
 * Builds the app's Room database over four notification-related entity tables, storing Calendar
 * columns as epoch milliseconds through CalendarConverter. The companion creates an instance whose
 * open helper comes from a factory keyed by a SHA-256 hash of the device id. It also registers a
 * callback that enqueues a one-time background worker when Room first creates the database file.
 * Deletion removes the same named file, so create and delete must keep using one database name.
 */
package com.galratra.android.database

import android.content.Context
import android.text.Editable
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.database.CipherFactory
import app.util2.sha256
import com.galratra.android.notificationcenter.dataentities.CategoryDao
import com.galratra.android.notificationcenter.dataentities.Category as CategoryEntity
import com.galratra.android.notificationcenter.dataentities.GroupDao
import com.galratra.android.notificationcenter.dataentities.Group as GroupEntity
import com.galratra.android.notificationcenter.dataentities.NotificationDao
import com.galratra.android.notificationcenter.dataentities.Notification as NotificationEntity
import com.galratra.android.notificationcenter.dataentities.TargetDao
import com.galratra.android.notificationcenter.dataentities.Target as TargetEntity
import crypto2.SecureKeyStore

@Database(
    entities = [
        NotificationEntity::class,
        TargetEntity::class,
        CategoryEntity::class,
        GroupEntity::class
    ],
    version = 1
)
@TypeConverters(
    CalendarConverter::class
)
abstract class AdpDatabase : RoomDatabase() {
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getTargetDao(): TargetDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getGroupDao(): GroupDao

    companion object DatabaseFactory {
        fun create(context: Context): AdpDatabase {
            // The factory input depends only on the device id, so a different device id yields a
            // different hash and a different input for the same file.
            val deviceId = SecureKeyStore.getDeviceId(context)
            val deviceIdHash = sha256(deviceId)
            val cipherFactory = CipherFactory.fromEditable(Editable.Factory().newEditable(deviceIdHash))
            return Room.databaseBuilder(context, AdpDatabase::class.java, "AdpAppDatabase")
                .addCallback(
                    SeedCallback(context)
                ).openHelperFactory(cipherFactory)
                .build()
        }

        /**
         * Returns false when no file of that name existed or it could not be deleted.
         */
        fun delete(context: Context): Boolean {
            return context.deleteDatabase("AdpAppDatabase")
        }

        /**
         * Room calls onCreate only when the database file is first created, not on later opens, so
         * the worker is enqueued once per fresh database.
         */
        class SeedCallback(
            private val context: Context
        ) : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                val workRequest = OneTimeWorkRequestBuilder<AdpDatabaseWorker>().build()
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }
    }
}
