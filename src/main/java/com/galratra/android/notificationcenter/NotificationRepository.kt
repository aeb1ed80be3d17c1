/*
 * Wraps the notification DAO so callers work with raw user ids and plain values instead of SQL.
 * Each method that takes a user id hashes it with sha256Hash before it reaches the DAO, so rows
 * are matched on userIdHash and never on the raw id. Writes and counts run on the IO dispatcher
 * inside suspend functions, and the Sync variants block the caller with runBlocking so code
 * outside coroutines can use them. For the widget, rows joined to their category, group and target
 * are fetched with hand-built SQL, and getNotificationsJson turns each row into JSON through the
 * companion's buildJson.
 */
package com.galratra.android.notificationcenter

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.util2.AppLog
import app.util2.toDeeplinkUrl
import com.galratra.android.notificationcenter.dataentities.Notification
import com.galratra.android.notificationcenter.dataentities.NotificationDao
import com.galratra.android.notificationcenter.dataentities.NotificationWithMeta
import com.google.gson.Gson
import localization.LocalizationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat

class NotificationRepository(
    private val notificationDao: NotificationDao,
    private val localizationManager: LocalizationManager,
    private val gson: Gson
) {

    companion object {
        /**
         * Pulls fields from the notification, its category and its group into a NotificationBody
         * and serializes it with Gson. The date uses a month-day-year pattern with a 24-hour
         * clock. The group name is looked up by the group token, with the stored name also passed
         * in. The data field is always an empty Data().
         */
        private fun buildJson(notificationWithMeta: NotificationWithMeta, localizationManager: LocalizationManager, gson: Gson): JSONObject {

            // Date
            var dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
            val dateString = dateFormat.format(notificationWithMeta.notification.receivedDate.time)

            val localizedGroupName = localizationManager.getLocalizedString(
                notificationWithMeta.group.token,
                notificationWithMeta.group.name
            )

            // Deep link
            val deeplink = notificationWithMeta.notification.deeplink.toDeeplinkUrl()

            val nb = NotificationBody(
                notificationWithMeta.category.showDelete,
                notificationWithMeta.notification.body,
                notificationWithMeta.notification.categoryName,
                Data(),
                deeplink,
                notificationWithMeta.group.id.toString(),
                localizedGroupName,
                notificationWithMeta.notification.notificationId,
                notificationWithMeta.notification.itemRead,
                dateString,
                notificationWithMeta.group.subtitle,
                notificationWithMeta.notification.title
            )

            // The JSON string is parsed again so that getNotificationsJson can put the result into
            // an org.json JSONArray.
            val nbJson = gson.toJson(nb)
            return JSONObject(nbJson)
        }
    }

// Operations

    suspend fun setNotificationRead(id: String) {
        withContext(Dispatchers.IO) {
            // This takes the numeric row id, unlike markNotificationReadByMessageId. toLong throws
            // NumberFormatException for a non-numeric string.
            notificationDao.setNotificationRead(id.toLong())
        }
    }

    suspend fun markNotificationReadByMessageId(messageId: String): Int {
        return withContext(Dispatchers.IO) {
            notificationDao.markNotificationReadByMessageId(messageId)
        }
    }

    /**
     * Blocks the calling thread until the IO work finishes, and the Int returned by the DAO is
     * dropped.
     */
    fun markNotificationReadByMessageIdSync(messageId: String) {
        runBlocking {
            markNotificationReadByMessageId(messageId)
        }
    }

    suspend fun removeNotificationByIdentifier(identifier: String): Int {
        return withContext(Dispatchers.IO) {
            notificationDao.deleteNotificationByIdentifier(identifier)
        }
    }

    suspend fun markAllNotificationAsRead(userId: String): Int {
        return withContext(Dispatchers.IO) {
            notificationDao.markAllNotificationsAsRead(userId.sha256Hash())
        }
    }

    suspend fun removeAllNotifications(userId: String) {
        withContext(Dispatchers.IO) {
            notificationDao.deleteAllForUserIdHash(userId.sha256Hash())
        }
    }

    suspend fun removeNotification(notificationWithMeta: NotificationWithMeta) {
        withContext(Dispatchers.IO) {
            notificationDao.deleteNotification(notificationWithMeta.notification)
        }
    }

    /**
     * This is not a suspend function, so the insert runs on the calling thread. Unlike the other
     * methods, userIdHash is stored exactly as given and not hashed here. Null strings are stored
     * as empty strings.
     */
    fun insertNotification(id: Long?, notificationId: String, type: Int, userIdHash: String?, categoryName: String?, body: String?,
                           deeplink: String?, title: String?, subtitle: String?) {
        val notification = Notification(
            id,
            notificationId,
            type,
            userIdHash ?: "",
            categoryName ?: "",
            body ?: "",
            deeplink ?: "",
            title ?: "",
            subtitle ?: ""
        )
        notificationDao.insertNotification(notification)
    }

    // Getters

    fun getNotifications(userId: String?): LiveData<List<NotificationWithMeta>> {
        // A null userId hashes the empty string. The target is fixed to "today".
        return notificationDao.getNotificationsWithMeta((userId ?: "").sha256Hash(), "today")
    }

    fun getNotificationCount(userId: String, unreadOnly: Boolean = false): Int {
        var res: Int = 0
        // Only the unreadOnly flag changes the text. For example, true gives "... WHERE userIdHash
        // = ? AND itemRead = 0", and the hashed user id is always the one bind argument.
        val sql = buildString {
            append("SELECT count(*) FROM notifications")
            append(" WHERE userIdHash = ?")
            if (unreadOnly) {
                append(" AND itemRead = 0")
            }
        }
        val query = SimpleSQLiteQuery(sql, arrayOf<Any?>(userId.sha256Hash()))
        // Blocks the caller while the DAO query runs on the IO dispatcher, which is why res can be
        // read right after.
        runBlocking {
            withContext(Dispatchers.IO) {
                res = notificationDao.getNotificationCount(query).toInt()
            }
        }
        return res
    }

    fun getNotificationCountSync(userId: String): Int {
        var res: Int = 0
        runBlocking {
            // The child coroutine is joined before res is returned. unreadOnly keeps its default
            // of false, so this is the total count.
            launch {
                res = getNotificationCount(userId)
            }.join()
        }
        return res
    }

    suspend fun getUnreadCount(userId: String?): Int {
        return withContext(Dispatchers.IO) {
            val res = notificationDao.getUnreadCount((userId ?: "").sha256Hash())
            AppLog.logger.debug("NotificationRepository", "Unread count returned: $res")
            res
        }
    }

    fun getUnreadCountSync(userId: String): Int {
        var res: Int = 0
        runBlocking {
            // Waits on getUnreadCount, which itself moves to the IO dispatcher.
            launch {
                res = getUnreadCount(userId)
            }.join()
        }
        return res
    }

    /**
     * Not a suspend function, so the query runs on the caller's thread. Inner joins drop any
     * notification whose category, group or target row is missing.
     */
    fun getNotificationsForWidget2(userId: String?, targetId: String = "today", categoryId: String = "", unreadOnly: Boolean = false) : List<NotificationWithMeta> {
        val tableName = "notifications"
        // Values are passed as bind arguments in the order of their placeholders
        val args = mutableListOf<Any?>(targetId, (userId ?: "").sha256Hash())
        val sql = buildString {
            // The g_ and c_ aliases keep group and category columns apart from notification
            // columns with the same names, such as id and name.
            append("SELECT $tableName.*, g.id as g_id, g.groupId as g_groupId, g.targetId as g_targetId, g.name as g_name, g.title as g_title, g.token as g_token, g.subtitle as g_subtitle, g.subtitleToken as g_subtitleToken, g.icon as g_icon, g.selectedIcon as g_selectedIcon, g.action as g_action, g.type as g_type, g.itemOrder as g_itemOrder, g.headerOrder as g_headerOrder, c.id as c_id, c.groupId as c_groupId, c.name as c_name, c.expirationMinutes as c_expirationMinutes, c.maxItems as c_maxItems, c.showDelete as c_showDelete, c.allowReadFlag as c_allowReadFlag, c.showReadFlag as c_showReadFlag from $tableName INNER JOIN notification_category c on c.name = $tableName.categoryName INNER JOIN notification_group g on g.id = c.groupId INNER JOIN notification_targets t on t.id = g.targetId ")
            append(" WHERE t.name = ?")
            append(" AND $tableName.userIdHash = ? ")
            // An empty categoryId means no category filter. When a filter is added, its argument
            // is appended after the target and user hash, matching the placeholder order.
            if (categoryId.isNotEmpty()) {
                append(" AND $tableName.categoryName = ?")
                args.add(categoryId)
            }
            if (unreadOnly) {
                append(" AND $tableName.itemRead = 0")
            }
            // Newest notifications come first.
            append(" ORDER BY $tableName.receivedDate desc")
        }
        AppLog.logger.debug("NotificationRepository", "getNotificationsForWidget() | SQL = $sql")
        val query = SimpleSQLiteQuery(sql, args.toTypedArray())
        return notificationDao.getNotificationsWithMetaForWidget(query)
    }

    fun getNotificationsJson(userId: String): JSONObject {
        // Uses the defaults: target "today", every category, and both read and unread rows.
        val notifications = getNotificationsForWidget2(userId)
        val notes = JSONArray()
        for (nt in notifications) {
            notes.put(buildJson(nt, localizationManager, gson))
        }
        // An empty result still gives {"notifications": []}.
        return JSONObject()
            .put("notifications", notes)
    }
}
