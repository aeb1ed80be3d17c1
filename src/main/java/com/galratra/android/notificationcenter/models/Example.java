package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import vf.a_2;
import vf.c_2;

/**
 * Root wrapper. getNotifications() returns null when the value was not populated.
 */
@Keep
public final class Example {
    @c_2("notifications")
    @a_2
    private NotificationTarget notifications;

    public final NotificationTarget getNotifications() {
        return this.notifications;
    }
}
