/*
 * Delegates straight to refreshPunchState on the presenter, adding no logic.
 */
package com.galratra.android.selrator.ui

private suspend fun SelraTorPresenter.loginAndSyncFinish() {
    this.refreshPunchState()
}
