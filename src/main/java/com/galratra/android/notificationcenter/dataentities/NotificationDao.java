/*
 * Room DAO for the notifications table. Writes replace rows on key conflict, and mark-read queries
 * set itemRead to 1. Rows are selected by the numeric row id, by the message id held in the
 * notificationId column, or by userIdHash. The LiveData queries emit again whenever the table
 * changes, and the raw queries run SQL that the caller builds.
 */
package com.galratra.android.notificationcenter.dataentities;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Room access to the notifications table and its joins to category, group and target; the queries
 * are those NotificationDao_Impl runs.
 */
@Dao
public interface NotificationDao {
    /**
     * On a key conflict the old row is dropped and this one inserted; the returned long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNotification(Notification notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Notification> notificationList);

    @Delete
    void deleteNotification(Notification notification);

    /**
     * Matches the message id string, not the numeric row id; returns how many rows went, 0 when
     * none matched.
     */
    @Query("DELETE FROM notifications WHERE notificationId = :identifier")
    int deleteNotificationByIdentifier(String identifier);

    /**
     * Returns the number of rows the update touched for that user.
     */
    @Query("UPDATE notifications set itemRead = 1 where userIdHash = :userIdHash")
    int markAllNotificationsAsRead(String userIdHash);

    /**
     * Uses the numeric row id, while markNotificationReadByMessageId below matches the message id
     * string.
     */
    @Query("UPDATE notifications SET itemRead = 1 where id = :notificationId")
    void setNotificationRead(long notificationId);

    @Query("UPDATE notifications SET itemRead = 1 where notificationId = :notificationId")
    int markNotificationReadByMessageId(String notificationId);

    @Query("DELETE FROM notifications where userIdHash = :userIdHash")
    void deleteAllForUserIdHash(String userIdHash);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM notifications WHERE id = :identifier")
    Notification getNotificationForWidget(String identifier);

    @Query("SELECT * FROM notifications WHERE userIdHash = :userIdsHash")
    List<Notification> getNotificationsForWidget(String userIdsHash);

    /**
     * The caller's SQL must yield columns that map onto NotificationWithMeta.
     */
    @RawQuery(observedEntities = {Notification.class})
    List<NotificationWithMeta> getNotificationsWithMetaForWidget(SupportSQLiteQuery query);

    @Update
    void updateNotification(Notification notification);

    @Query("SELECT * FROM notifications WHERE id = :notificationId")
    LiveData<Notification> getNotification(String notificationId);

    /**
     * The alias t comes from the shared notificationWithMetaString prefix; both overloads list
     * newest receivedDate first, and this one also filters by category.
     */
    @Query(NotificationWithMeta.notificationWithMetaString + " WHERE notifications.categoryName = :categoryName and t.name = :targetName and notifications.userIdHash = :userIdHash order by notifications.receivedDate desc")
    LiveData<List<NotificationWithMeta>> getNotificationsWithMeta(String userIdHash, String targetName, String categoryName);

    @Query(NotificationWithMeta.notificationWithMetaString + " WHERE t.name = :targetName and notifications.userIdHash = :userIdHash order by notifications.receivedDate desc")
    LiveData<List<NotificationWithMeta>> getNotificationsWithMeta(String userIdHash, String targetName);

    @Query("SELECT * FROM notifications WHERE userIdHash = :userIdHash")
    LiveData<List<Notification>> getNotificationsForUser(String userIdHash);

    /**
     * Unread means itemRead = 0; a user with no rows gets 0.
     */
    @Query("SELECT count(*) from notifications where itemRead = 0 and userIdHash = :userIdHash")
    int getUnreadCount(String userIdHash);

    /**
     * The caller's query must return one numeric value.
     */
    @RawQuery
    long getNotificationCount(SupportSQLiteQuery query);

    /**
     * Counts rows of every user, with no userIdHash filter.
     */
    @Query("SELECT count(*) from notifications")
    long getNotificationCount();
}
