package com.galratra.android.notificationcenter.dataentities;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface GroupDao {
    List<Group> getGroupsForTargetID(long id);

    List<Group> getGroups();

    List<Group> getGroup(String name);

    /**
     * Unlike getGroup, this returns LiveData, which delivers the matching groups to observers
     * instead of returning them at call time.
     */
    LiveData<List<Group>> getLiveGroup(String name);

    List<GroupJoin> getGroupsJoin();

    long insertGroup(Group group);
}
