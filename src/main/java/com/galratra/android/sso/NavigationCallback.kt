/*
 * Receives navigation events from the Custom Tab that hosts the federated login and only logs
 * them, at a level chosen by event type, with unknown event codes logged by number; it changes no
 * login state.
 */
package com.galratra.android.sso

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import app.util2.AppLog

internal class NavigationCallback : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        AppLog.logger.debug(TAG, "onNavigationEvent() ")
        when (navigationEvent) {
            NAVIGATION_FINISHED -> AppLog.logger.debug(TAG, "CustomTabs nav event finished.")
            NAVIGATION_ABORTED -> AppLog.logger.info(TAG, "CustomTabs nav event aborted.")
            NAVIGATION_FAILED -> AppLog.logger.warning(TAG, "CustomTabs nav event failed!")
            NAVIGATION_STARTED -> AppLog.logger.debug(TAG, "CustomTabs nav event started.")
            else -> AppLog.logger.info(TAG, "CustomTabs nav event $navigationEvent.")
        }
    }

    /**
     * Uses the manager's tag, so these entries appear under the same log tag.
     */
    private companion object {
        const val TAG = "ADPNativeSSOManager"
    }
}
