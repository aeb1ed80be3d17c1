/*
 * Supplies ViewModelProvider with an OfflineTransferViewModel built from the activity,
 * localization, punch, analytics, session, Gson and preferences objects the factory was
 * constructed with, so that view model can receive constructor arguments.
 */
package com.galratra.android.selrator.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session.SessionManager
import app.analytics.OfflineTimeAnalytics
import com.galratra.android.selrator.PunchManager
import com.google.gson.Gson
import localization.LocalizationManager

class OfflineTransferViewModelFactory(
        private val activity: Activity,
        private val localizationManager: LocalizationManager,
        private val punchManager: PunchManager,
        private val offlineAnalytics: OfflineTimeAnalytics,
        private val sessionManager: SessionManager,
        private val gson: Gson,
        private val sharedPreferences: SharedPreferences
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call builds a new OfflineTransferViewModel and casts
        // it to T.
        return OfflineTransferViewModel(activity, localizationManager, punchManager, offlineAnalytics, sessionManager, gson, sharedPreferences) as T
    }
}
