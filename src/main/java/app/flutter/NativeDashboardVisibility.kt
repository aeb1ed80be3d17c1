/*
 * Decides whether to show the native dashboard from the session settings, the
 * NativeDashboardConfig value and the first control of the springboard journey.
 * shouldShowNativeDashboard first builds a default from these inputs. It combines that default
 * with getShowNativeDashboard only when preferences are requested and a SharedPreferences instance
 * is supplied.
 */
package app.flutter

import android.content.SharedPreferences
import app.session.SessionManager
import com.welnolor.mobilechat.bridge.FlutterFace
import com.galratra.android.models.journey.SpringboardControl

/**
 * All members live in the companion, so callers use them without an instance.
 */
abstract class NativeDashboardVisibility : FlutterFace {
    companion object {
        fun shouldShowNativeDashboard(
            sessionManager: SessionManager,
            nativeDashboardConfig: NativeDashboardConfig,
            useNativeDashboardPreferences: Boolean = false,
            sharedPreferences: SharedPreferences? = null
        ): Boolean {
            // True unless settings sets disableMevoExperience to true or the config is DISABLE;
            // null settings count as not disabled, since null != true.
            val isDashboardFMFiprop =
                sessionManager.settings?.disableMevoExperience != true && nativeDashboardConfig != NativeDashboardConfig.DISABLE
            // ENABLED skips the springboard lookup; any other config needs an item identified as
            // "NATIVEDASHBOARD".
            val hasNativeDashboardiFlag =
                if (nativeDashboardConfig == NativeDashboardConfig.ENABLED) true
                else {
                    // A null anywhere in the chain, or a first control that is not a
                    // SpringboardControl, yields null and so false. Items are hard-cast to
                    // SpringboardControl.Item, so an item of another type reached before a match
                    // throws ClassCastException.
                    val nativeDashboardControlItem =
                        (sessionManager
                            .getSpringboardJourney()
                            ?.springboardController
                            ?.controlsToDisplay
                            ?.firstOrNull()
                            ?.control as? SpringboardControl)
                            ?.items
                            ?.firstOrNull { (it as SpringboardControl.Item).springboardItem?.identifier == "NATIVEDASHBOARD" }
                    nativeDashboardControlItem != null
                }
            // For example, null settings with ENABLED gives true && true = true, while DISABLE
            // gives false whatever the springboard holds.
            val defaultShowNativeDashboard = isDashboardFMFiprop && hasNativeDashboardiFlag

            // When preferences are requested but sharedPreferences is null, the default is
            // returned as is.
            if (useNativeDashboardPreferences && sharedPreferences != null) {
                // getShowNativeDashboard returns its first argument, which is true on this branch,
                // so the result equals the default.
                return defaultShowNativeDashboard && getShowNativeDashboard(
                    useNativeDashboardPreferences,
                    sharedPreferences,
                )
            }

            return defaultShowNativeDashboard
        }

        /**
         * Returns [useNativeDashboardPreferences] unchanged.
         */
        fun getShowNativeDashboard(
            useNativeDashboardPreferences: Boolean,
            sharedPreferences: SharedPreferences
        ): Boolean {
            return useNativeDashboardPreferences
        }
    }
}
