/*
 * Builds a MaffManager by handing the application, the analytics, session and network managers,
 * and the dispatcher provider straight to its constructor, with no other setup or caching, so each
 * call yields a new instance.
 */
package com.galratra.android.maffmanager

import android.app.Application
import app.session.SessionManager
import app.util2.DispatcherProvider
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager

class MaffManagerFactory {
    fun createMaffManager(
        application: Application,
        analyticsManager: AnalyticsManager,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        dispatchProvider: DispatcherProvider
    ): MaffManager {
        return MaffManager(application, analyticsManager, sessionManager, networkManager, dispatchProvider)
    }
}
