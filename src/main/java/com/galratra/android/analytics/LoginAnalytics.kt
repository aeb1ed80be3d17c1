/*
 * Logs login and welcome screen events, each valued with the milliseconds elapsed since a start
 * time kept in shared preferences. Both logging methods send nothing while that stored time reads
 * 0, the default when nothing was stored, so markWelcomeScreenStart must run first. Login events
 * go straight to the AnalyticsManager, and welcome screen events go through a tracker created with
 * 40.
 */
package com.galratra.android.analytics

import app.security.prefs.SplitSharedPreferences

class LoginAnalytics(private val analyticsManager: AnalyticsManager,
                     private val sharedPreferencesManager: SplitSharedPreferences) {

	companion object Factory {

		private const val KEY_WELCOME_SCREEN_START_TIME_MILLIS = "welcome_screen_start_time_millis"
		private const val LOGIN_EVENT_CATEGORY = "LoginEvents"
		private const val WELCOME_EVENT_CATEGORY = "WelcomeScreenEvents"

		private const val FCC_LOGIN = "Login.FCC"
		private const val FED_LOGIN = "FedAuth"
		private const val UNKNOWN_LOGIN_TYPE = "Unknown"
	}

	fun logLoginEvent(loginType: LoginType) {
		// Unknown, and any other value, falls to the "Unknown" category.
		val category = when(loginType) {
			LoginType.Direct -> FCC_LOGIN
			LoginType.Federated -> FED_LOGIN
			else -> UNKNOWN_LOGIN_TYPE
		}

		if (getWelcomeScreenStartTime() == 0L) return
		// For example, with a start stored at 1000 and a clock at 4500, a Federated login sends
		// category "FedAuth", label "Federated" and value 3500.
		analyticsManager.sendSimpleEvent(LOGIN_EVENT_CATEGORY, category, loginType.toString(), elapsedSinceWelcomeStart())
	}

	fun logWelcomeScreenEvent(action: String, loginType: LoginType, isFuseShell: Boolean) {
		if (getWelcomeScreenStartTime() == 0L) return
		// For example, Direct in a fuse shell gives the label "Direct_FuseShell".
		val label = buildWelcomeScreenName(loginType, isFuseShell)
		analyticsManager.createLocationTracker(40).logSampledMessage(WELCOME_EVENT_CATEGORY, action, label, elapsedSinceWelcomeStart())
	}

	fun markWelcomeScreenStart() {
		getWelcomeScreenStartTime()
		// Overwrites any earlier start, so elapsed times count from the latest call.
		sharedPreferencesManager.putLong(KEY_WELCOME_SCREEN_START_TIME_MILLIS, System.currentTimeMillis())
	}

	private fun buildWelcomeScreenName(loginType: LoginType, isFuseShell: Boolean): String = "$loginType" + "_" + shellName(isFuseShell)

	private fun shellName(isFuseShell: Boolean): String = if (isFuseShell) {"FuseShell"} else {"RegularShell"}

	private fun getWelcomeScreenStartTime(): Long {
		return sharedPreferencesManager.getLong(KEY_WELCOME_SCREEN_START_TIME_MILLIS, 0)
	}

	private fun elapsedSinceWelcomeStart(): Long {
		return System.currentTimeMillis() - getWelcomeScreenStartTime()
	}
}
