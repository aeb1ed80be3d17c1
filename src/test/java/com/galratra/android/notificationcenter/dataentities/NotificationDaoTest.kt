package com.galratra.android.notificationcenter.dataentities

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notification store's four tables, as the entities lay them out, for the DAOs under test. */
abstract class NotificationStoreDb : RoomDatabase()

class NotificationStoreDb_Impl : NotificationStoreDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE notification_targets (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, hash TEXT NOT NULL)")
                db.execSQL("CREATE TABLE notification_group (id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER, targetId INTEGER, name TEXT NOT NULL, title TEXT NOT NULL, token TEXT NOT NULL, subtitle TEXT NOT NULL, subtitleToken TEXT NOT NULL, icon TEXT NOT NULL, selectedIcon TEXT NOT NULL, action TEXT NOT NULL, type TEXT NOT NULL, itemOrder INTEGER NOT NULL, headerOrder INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE notification_category (id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER NOT NULL, name TEXT NOT NULL, expirationMinutes INTEGER NOT NULL, maxItems INTEGER NOT NULL, showDelete INTEGER NOT NULL, allowReadFlag INTEGER NOT NULL, showReadFlag INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, notificationId TEXT NOT NULL, os_id INTEGER NOT NULL, title TEXT NOT NULL, body TEXT NOT NULL, categoryName TEXT NOT NULL, deeplink TEXT NOT NULL, m TEXT NOT NULL, userIdHash TEXT NOT NULL, receivedDate INTEGER NOT NULL, itemRead INTEGER NOT NULL)")
            }
            override fun dropAllTables(db: SupportSQLiteDatabase) {}
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "notification-store", "notification-store")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, "notifications", "notification_category", "notification_group", "notification_targets")

    override fun clearAllTables() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDaoTest {
    private lateinit var db: NotificationStoreDb
    private lateinit var dao: NotificationDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotificationStoreDb::class.java)
            .allowMainThreadQueries().build()
        dao = NotificationDao_Impl(db)
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO notification_targets (id, name, hash) VALUES (?, ?, ?)", arrayOf<Any>(1, "today", "h1"))
        sql.execSQL("INSERT INTO notification_group (id, groupId, targetId, name, title, token, subtitle, subtitleToken, icon, selectedIcon, action, type, itemOrder, headerOrder) VALUES (?, 0, 1, ?, 'Pay', 'tok', 'sub', 'subtok', 'pay.png', 'pay_sel.png', 'open', 'list', 1, 1)",
            arrayOf<Any>(5, "payroll"))
        CategoryDao_Impl(db).insertCategory(Category(null, 5, "paystub", maxItems = 10))
    }

    @After
    fun close() = db.close()

    private fun push(messageId: String, category: String, user: String = "u1") =
        dao.insertNotification(Notification(null, messageId, 7, "Title $messageId", "Body", category, "wisadp://pay", "m", user))

    @Test
    fun storedPushesListWithTheirGroupAndCategoryAndMarkReadAndDelete() {
        push("m1", "paystub")
        push("m2", "paystub")
        push("m3", "unknown")          // no such category: kept, but not listed by the join
        push("m4", "paystub", "u2")    // another user's

        val listed = dao.getNotificationsWithMetaForWidget(SimpleSQLiteQuery(
            NotificationWithMeta.notificationWithMetaString + " WHERE t.name = ? AND notifications.userIdHash = ?",
            arrayOf<Any?>("today", "u1")))
        assertEquals(setOf("m1", "m2"), listed.map { it.notification.notificationId }.toSet())
        assertEquals("payroll", listed[0].group.name)
        assertEquals(10, listed[0].category.maxItems)

        assertEquals(3, dao.getUnreadCount("u1"))
        assertEquals(1, dao.markNotificationReadByMessageId("m1"))
        assertEquals(2, dao.getUnreadCount("u1"))
        assertEquals(3, dao.markAllNotificationsAsRead("u1"))
        assertEquals(0, dao.getUnreadCount("u1"))
        assertEquals(1, dao.getUnreadCount("u2"))

        assertEquals(1, dao.deleteNotificationByIdentifier("m2"))
        dao.deleteAllForUserIdHash("u2")
        assertEquals(2L, dao.getNotificationCount())
    }
}
