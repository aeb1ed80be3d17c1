/*
 * Builds RatingSolicitationManager with a non-null activity, passing the SplitSharedPreferences
 * instance where the manager expects SharedPreferences, so the prompt date is stored through it.
 */
package com.galratra.android.rating

import android.app.Activity
import app.security.prefs.SplitSharedPreferences
import com.galratra.android.analytics.AnalyticsManager
import localization.LocalizationManager

class RatingSolicitationManagerFactory{
    fun create(activity: Activity, localizationManager: LocalizationManager, analyticsManager: AnalyticsManager, sharedPreferencesManager: SplitSharedPreferences): RatingSolicitationManager {
        return RatingSolicitationManager(activity, localizationManager, analyticsManager, sharedPreferencesManager)
    }
}
