/*
 * Checks for unsynced punches, then refreshes punch state, both through the presenter.
 */
package com.galratra.android.selrator.ui

internal suspend fun SelraTorFragment.onReceiveRefreshCoroutine() {
    presenter.hasUnsyncedPunches()
    presenter.refreshPunchState()
}
