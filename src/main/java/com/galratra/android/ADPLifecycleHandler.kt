/*
 * Relays app and activity lifecycle events to the session, analytics and shortcut components and
 * to registered CallbackHolder listeners. Activity callbacks only log; app-level onPause and
 * onResume do the real work. On pause it marks the app paused, starts the background variant of
 * the session service if a session is active, tells analytics, calls each holder with 0 and
 * refreshes shortcuts. On resume it mirrors this with the foreground service start and code 1.
 * Listeners live in a concurrent map keyed by an id the caller supplies.
 */
package com.galratra.android

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.session.SessionManager
import com.galratra.android.session.SessionService
import app.shortcuts.DynamicShortcutStore
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Implements three callback interfaces, but it receives events only for those it has been
 * registered under with the platform.
 */
class ADPLifecycleHandler(
        private val context: Context,
        private val mSessionManager: SessionManager,
        private val mAnalyticsManager: AnalyticsManager,
        private val mADPDynamicShortcuts: DynamicShortcutStore
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, ComponentCallbacks2 {

    private val tag = "ADPLifecycleHandler"

    private fun log(msg: String) {
        AppLog.log(tag, msg)
    }

    init {
        log("constructor()")
    }

    /**
     * Values are typed Any?, but only CallbackHolder entries are invoked; the when skips anything
     * else. ConcurrentHashMap lets onPause and onResume remove entries while iterating without a
     * ConcurrentModificationException.
     */
    private val callbacks = ConcurrentHashMap<Any, Any?>()

    /**
     * Logs the activity's localClassName. Registered holders are called only from onPause and
     * onResume, not from the activity callbacks.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        log("activity ${activity.localClassName} created")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivityPaused(activity: Activity) {
        log("activity ${activity.localClassName} paused")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        log("activity ${activity.localClassName} destroyed")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivityResumed(activity: Activity) {
        log("activity ${activity.localClassName} resumed")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log("activity ${activity.localClassName} saveInstanceState")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivityStarted(activity: Activity) {
        log("activity ${activity.localClassName} started")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    override fun onActivityStopped(activity: Activity) {
        log("activity ${activity.localClassName} stopped")
        for(callback in callbacks) {
            val callback = callback.value
        }
    }

    /**
     * Because paused starts false, isResumed returns true before the first onPause.
     */
    private var paused = false
    private var started = false

    fun isResumed() = !paused

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        log("app create")
        mAnalyticsManager.onAppCreated()
        mADPDynamicShortcuts.loadShortcuts()
    }

    override fun onPause(owner: LifecycleOwner) {
        log("app pause")
        paused = true
        // The service is started only when a session is active, so an app with no session goes to
        // the background without it.
        if(mSessionManager.isSessionActive())
            SessionService.startSessionServiceAppInBackground(context)
        mAnalyticsManager.onAppPaused()
        // Each holder gets 0 for pause. An exception removes that holder's key, so it is skipped
        // on later transitions, while the per-entry catch lets the remaining holders still run.
        for (callback in callbacks) {
            try {
                val callback = callback.value
                when (callback) {
                    is CallbackHolder -> callback.callback(0)
                }

            }
            catch (e: Exception) {
                callbacks.remove(callback.key)
            }
        }
        // Shortcuts are refreshed only after analytics and all holders have been notified.
        mADPDynamicShortcuts.refreshShortcuts()
    }

    override fun onResume(owner: LifecycleOwner) {
        log("app resume")
        paused = false
        if(mSessionManager.isSessionActive())
            // Unlike onPause, this uses the foreground start of the session service.
            SessionService.startSessionService(context)
        mAnalyticsManager.onAppResumed()
        // Holders get 1 for resume, with the same removal on exception as in onPause.
        for (callback in callbacks) {
            try {
                val callback = callback.value
                when (callback) {
                    is CallbackHolder -> callback.callback(1)
                }

            }
            catch (e: Exception) {
                callbacks.remove(callback.key)
            }
        }
    }

    /**
     * Reusing an id replaces the earlier holder, so each id maps to at most one listener.
     */
    fun addCallback(id: Any, callback: CallbackHolder) {
        callbacks[id] = callback
    }

    fun removeCallback(id: Any) {
        callbacks.remove(id)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        log("app start")
        started = true
    }

    /**
     * Stopping only clears the flag and tells analytics; the session service is left as onPause
     * set it.
     */
    override fun onStop(owner: LifecycleOwner) {
        log("app stop")
        started = false
        mAnalyticsManager.onAppStopped()
    }

    /**
     * These platform callbacks are accepted but take no action here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

}
