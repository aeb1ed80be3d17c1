/*
 * Runs as the background worker that the database's creation callback enqueues and reports success
 * to WorkManager. Any exception caught is logged under the class name and reported as failure,
 * which WorkManager does not retry.
 */
package com.galratra.android.database

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util2.AppLog

class AdpDatabaseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val logTag by lazy { AdpDatabaseWorker::class.java.simpleName }
    override fun doWork(): Result {
        return try {
            Result.success()
        } catch (exception: Exception) {
            AppLog.logger.errorWithThrowable(logTag, "Error seeding database", exception)
            Result.failure()
        }
    }
}
