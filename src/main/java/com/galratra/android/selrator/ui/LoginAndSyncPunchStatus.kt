/*
 * Forwards the given punch status string unchanged to showSyncErrorDialog.
 */
package com.galratra.android.selrator.ui

private suspend fun SelraTorPresenter.loginAndSyncPunchStatus(punchStatus: String) {
    this.showSyncErrorDialog(punchStatus)
}
