/*
 * Sets fields of a NotificationCenterFragment from outside the class, one static method per field.
 * Each method assigns its argument directly with no null check, so the fields must be visible from
 * this package.
 */
package com.galratra.android.notificationcenter.ui;

import app.notification.analytics.NotificationAnalyticsTracker;
import app.session.SessionManager;
import com.galratra.android.notificationcenter.viewmodels.NotificationCenterListViewModel;
import com.galratra.android.notificationcenter.viewmodels.NotificationLocalizations;

public final class NotificationCenterFragmentMembersInjector {

    public static void injectDeviceInfo(NotificationCenterFragment fragment, NotificationAnalyticsTracker tracker) {
        fragment.notificationAnalytics = tracker;
    }

    public static void injectViewModelFactory(NotificationCenterFragment fragment, NotificationLocalizations localizations) {
        fragment.notificationLocalizations = localizations;
    }

    /**
     * Stores its SessionManager argument in the fragment's viewModelFactory field.
     */
    public static void injectImageLoader(NotificationCenterFragment fragment, SessionManager sessionManager) {
        fragment.viewModelFactory = sessionManager;
    }

    public static void injectNotificationViewModel(NotificationCenterFragment fragment, NotificationCenterListViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

}
