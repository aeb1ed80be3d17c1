package com.galratra.android.database

import android.app.Application
import com.galratra.android.notificationcenter.NotificationCategoryChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.database.sqlite.SQLiteException

class DatabaseModule {

    fun providesAdpDatabase(application: Application): AdpDatabase {
        var db = AdpDatabase.create(application)
        // The probe query forces the encrypted file to open; runBlocking holds the caller until it
        // finishes. The argument value is irrelevant.
        runBlocking(Dispatchers.IO) {
            try {
                db.getNotificationDao().getUnreadCount("weDontCare")
            } catch (e: SQLiteException) {
                AdpDatabase.delete(application)
                db = AdpDatabase.create(application)
            }
        }
        return db
    }

    fun provideNotificationDao(adpDatabase: AdpDatabase) = adpDatabase.getNotificationDao()

    fun provideNotificationRepository(adpDatabase: AdpDatabase): NotificationCategoryChecker {
        return NotificationCategoryChecker(
            adpDatabase.getTargetDao(),
            adpDatabase.getCategoryDao(),
            adpDatabase.getGroupDao()
        )
    }
}
