/*
 * Completes a suspended remote config fetch once Firebase activation finishes. It flags the
 * repository as activated, logs the activate result or exception in debug builds, and resumes the
 * waiting coroutine with a freshly built MobileConfig.
 */
package com.galratra.android.remoteconfig

import com.galratra.android.BuildConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.util2.AppLog

/**
 * Marks the repository activated before resuming, so getCachedMobileConfig switches to live values
 * once this runs.
 */
internal class ActivateCompleteListener<TResult> constructor (
    private val outer: FirebaseRemoteConfigRepo,
    private val continuation: Continuation<MobileConfig>
) : OnCompleteListener<TResult> {
    override fun onComplete(activateTask: Task<TResult>) {
        outer.activated = true
        if (BuildConfig.LOG_DEBUG) {
            AppLog.info(
                "FirebaseRemoteConfigRepo",
                "Firebase Remote Config params updated = ${if (activateTask.isSuccessful) activateTask.result else activateTask.exception}"
            )
        }
        // Resumes whether or not activation succeeded, so the caller receives a config here rather
        // than an exception.
        continuation.resume(outer.buildMobileConfig(hasChanged = true))
    }
}
