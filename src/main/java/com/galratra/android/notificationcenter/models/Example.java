/*
 * Root object for the notifications JSON: its single "notifications" key holds a
 * NotificationTarget, whose groups lead to Group and Category.
 */
package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Example {
    @SerializedName("notifications")
    @Expose
    private NotificationTarget notifications;

    public final NotificationTarget getNotifications() {
        return this.notifications;
    }
}
