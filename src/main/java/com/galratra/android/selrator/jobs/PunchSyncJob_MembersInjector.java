/*
 * Static setters that fill the six dependency fields of a PunchSyncJob after it has been built.
 * Each method writes one field of the job it is given and returns. They depend on no shared state,
 * so they can run in any order, and calling one again replaces that field's earlier value.
 */
package com.galratra.android.selrator.jobs;

import android.content.SharedPreferences;

import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.push.ADPNotificationCoordinator;

import localization.LocalizationManager;


import app.session.SessionManager;

/**
 * Sets the fields of a PunchSyncJob directly, so those fields must stay at least package-private
 * in this package.
 */
public final class PunchSyncJob_MembersInjector {

    /**
     * Assigns the job's localizationManager.
     */
    public static void injectLocalizationManager(PunchSyncJob instance, LocalizationManager localizationManager) {
        instance.localizationManager = localizationManager;
    }

    /**
     * Assigns the job's notificationCoordinator.
     */
    public static void injectNotificationCoordinator(PunchSyncJob instance, ADPNotificationCoordinator notificationCoordinator) {
        instance.mADPNotificationCoordinator = notificationCoordinator;
    }

    /**
     * Assigns the job's mTokenAnalytics field.
     */
    public static void injectTokenAnalytics(PunchSyncJob job, TokenAnalytics tokenAnalytics) {
        job.mTokenAnalytics = tokenAnalytics;
    }

    /**
     * Stores the PunchManager in the job's punchManager field, overwriting any earlier one.
     */
    public static void injectPunchManager(PunchSyncJob job, PunchManager punchManager) {
        job.punchManager = punchManager;
    }

    /**
     * Stores the SessionManager in the job's sessionManager field.
     */
    public static void injectSessionManager(PunchSyncJob syncJob, SessionManager sessionManager) {
        syncJob.sessionManager = sessionManager;
    }

    /**
     * Stores the SharedPreferences in the job's sharedPreferences field.
     */
    public static void injectSharedPreferences(PunchSyncJob punchSyncJob, SharedPreferences sharedPreferences) {
        punchSyncJob.sharedPreferences = sharedPreferences;
    }

}
