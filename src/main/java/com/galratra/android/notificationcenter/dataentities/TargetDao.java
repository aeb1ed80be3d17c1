package com.galratra.android.notificationcenter.dataentities;

import androidx.room.Dao;

/**
 * Room access to notification_targets. The app reads targets only through the joins of
 * NotificationDao and GroupDao, so this DAO declares no queries of its own.
 */
@Dao
public interface TargetDao {
}
