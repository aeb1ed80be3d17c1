package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import java.util.List;

import vf.a_2;
import vf.c_2;

/**
 * Holds the top-level groups. The list is null when not populated.
 */
@Keep
public final class NotificationTarget {
    @c_2("groups")
    @a_2
    private List<Group> groups;

    public final List<Group> getGroups() {
        return groups;
    }
}
