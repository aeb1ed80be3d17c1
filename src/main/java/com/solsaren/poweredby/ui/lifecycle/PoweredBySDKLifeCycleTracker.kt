/*
 * Tracks whether the Powered By SDK experience is launched or dismissed, reports each change to
 * CaeEventTracker and keeps it in private SharedPreferences. The tracker registers for activity
 * lifecycle callbacks when it is constructed. Callers report launches through onLaunch, and
 * dismissals are inferred from the destruction of the watched activities. All changes go through
 * saveState, and the first start of a watched activity reloads the stored state, so a screen
 * restored after process death carries on from it.
 */
package com.solsaren.poweredby.ui.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import com.solsaren.poweredby.ui.PoweredByChecklistActivity
import com.solsaren.poweredby.ui.PoweredByFeedActivity

import dosh.analytics.CaeEventTracker
import dosh.core.utils.noOp
import deeplink.DeepLinkContext

internal class PoweredBySDKLifeCycleTracker(
    private val application: Application,
    private val caeAnalyticsService: CaeEventTracker
) : Application.ActivityLifecycleCallbacks {

    /*
        Inference Logic

            Launch
            ──────
                A Launch is reported when the current state is Idle or
                Dismissed.

            Dismiss
            ───────
                A Dismiss is inferred when one of our watched Activities
                (Feed, Checklist) is destroyed and the destruction is not
                caused by a configuration change.
     */

    companion object {
        private const val PREFS_FILE_NAME = "powered-by-sdk-lifecycle-tracker"
        private const val KEY_STATE = "state"
        private const val KEY_EXPERIENCE = "experience"
        private const val STATE_DISMISSED = "dismissed"
        private const val STATE_LAUNCHED = "launched"
        private const val STATE_IDLE = "idle"
        /**
         * Activities are matched by simple class name only, so any class with one of these two
         * names counts, whatever its package.
         */
        private val ACTIVITIES_TO_WATCH = listOf(
            PoweredByFeedActivity::class.java.simpleName,
            PoweredByChecklistActivity::class.java.simpleName
        )
    }

    /**
     * Set by the first start of a watched activity and never cleared here, so restoreState runs at
     * most once per tracker instance.
     */
    private var watchedActivitiesCreated = false

    private sealed class PoweredByLifecycleState {
        object Idle : PoweredByLifecycleState()
        data class Launched(val experience: String) : PoweredByLifecycleState()
        data class Dismissed(val experience: String) : PoweredByLifecycleState()
    }

    private var currentState: PoweredByLifecycleState =
        PoweredByLifecycleState.Idle

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Reports a launch only from Idle or Dismissed, so repeated calls while Launched emit one
     * event. Example: Idle, then onLaunch("feed"), gives Launched("feed") and one trackSdkLaunch.
     * When a watched activity is later destroyed for good, the state becomes Dismissed("feed"),
     * and the next onLaunch reports again.
     */
    fun onLaunch(experience: String, deepLink: DeepLinkContext? = null) {
        this.currentState.let { localState ->
            when(localState) {
                is PoweredByLifecycleState.Idle,
                is PoweredByLifecycleState.Dismissed -> {
                    PoweredByLifecycleState.Launched(experience).let { state ->
                        saveState(state, deepLink?.deepLinkUri?.toString())
                    }
                }
                else -> {}
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // watch for the start of one of the watched SDK Activities
        if (!this.watchedActivitiesCreated &&
            ACTIVITIES_TO_WATCH.contains(activity.javaClass.simpleName)
        ) {
            // users looping in core activities should not reset this to false
            watchedActivitiesCreated = true
            // Reuse the stored state (a screen restored after the process was killed)
            restoreState()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (ACTIVITIES_TO_WATCH.contains(activity.javaClass.simpleName)) {
            // isChangingConfigurations is true when the activity is destroyed only to be
            // recreated, as on rotation, so that case must not count as a dismiss.
            if(activity.isChangingConfigurations) return // ignore Activity recreation
            onDismiss()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = noOp()
    override fun onActivityResumed(activity: Activity) = noOp()
    override fun onActivityPaused(activity: Activity) = noOp()
    override fun onActivityStopped(activity: Activity) = noOp()
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = noOp()

    /**
     * Only a Launched state can become Dismissed, so a destroy seen while Idle or Dismissed
     * reports nothing and no two dismisses are reported in a row.
     */
    private fun onDismiss() {
        this.currentState.let { localState ->
            if (localState is PoweredByLifecycleState.Launched) {
                localState.experience.let { experience ->
                    saveState(PoweredByLifecycleState.Dismissed(experience))
                }
            }
        }
    }

    /**
     * The in-memory state is set before the preferences are written. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a later restoreState reads the
     * new values. The deep link URL is only forwarded with a launch.
     */
    private fun saveState(state: PoweredByLifecycleState, deepLinkUrl: String? = null) {
        currentState = state
        getSharedPreferences().edit().apply {
            when (state) {
                is PoweredByLifecycleState.Launched -> {
                    // Report and store the `launched` event
                    caeAnalyticsService.trackSdkLaunch(
                        state.experience, application, deepLinkUrl
                    )
                    putString(KEY_STATE, STATE_LAUNCHED)
                    putString(KEY_EXPERIENCE, state.experience)
                }
                is PoweredByLifecycleState.Dismissed -> {
                    // Report and store the `dismissed` event
                    caeAnalyticsService.trackSdkDismiss(state.experience)
                    putString(KEY_STATE, STATE_DISMISSED)
                    putString(KEY_EXPERIENCE, state.experience)
                }
                is PoweredByLifecycleState.Idle -> {
                    // Clear state
                    putString(KEY_STATE, STATE_IDLE)
                }
            }
            apply()
        }
    }

    /**
     * A missing key or an unknown state string yields Idle. A stored idle state therefore always
     * restores as Idle, whatever experience is still stored.
     */
    private fun restoreState() {
        val storedState = getSharedPreferences().getString(KEY_STATE, null)
        val storedExperience = getSharedPreferences().getString(KEY_EXPERIENCE, null)
        // onActivityStarted sets watchedActivitiesCreated just before calling this; without that
        // order this condition would always fall back to Idle.
        currentState = if (watchedActivitiesCreated && storedState != null &&
            storedExperience != null) {
            when (storedState) {
                STATE_DISMISSED -> PoweredByLifecycleState.Dismissed(storedExperience)
                STATE_LAUNCHED -> PoweredByLifecycleState.Launched(storedExperience)
                else -> PoweredByLifecycleState.Idle
            }
        }
        else {
            PoweredByLifecycleState.Idle
        }
    }

    private fun getSharedPreferences(): SharedPreferences {
        return application.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }
}
