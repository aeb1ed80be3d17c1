/*
 * Holds the top-level list of Group objects found under the "groups" key; the list is null if the
 * key is absent.
 */
package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class NotificationTarget {
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    public final List<Group> getGroups() {
        return groups;
    }
}
