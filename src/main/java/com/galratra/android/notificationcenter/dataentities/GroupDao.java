/*
 * Room access to notification_group. It reads groups by target id, by name, or all at once, and
 * offers a LiveData name lookup that re-emits when the table changes, a transactional join read,
 * and a replacing insert.
 */
package com.galratra.android.notificationcenter.dataentities;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface GroupDao {
    @Query("SELECT * FROM notification_group WHERE targetId = :id")
    List<Group> getGroupsForTargetID(long id);

    @Query("SELECT * FROM notification_group")
    List<Group> getGroups();

    @Query("SELECT * FROM notification_group WHERE name = :name")
    List<Group> getGroup(String name);

    @Query("SELECT * FROM notification_group WHERE name = :name")
    LiveData<List<Group>> getLiveGroup(String name);

    @Transaction
    @Query("SELECT * FROM notification_group")
    List<GroupJoin> getGroupsJoin();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertGroup(Group group);
}
