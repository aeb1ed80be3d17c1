/*
 * Shows a fixed, unlocalized retrieving message when a view is attached.
 */
package com.galratra.android.selrator.ui

private suspend fun SelraTorPresenter.handlePunchClickRetrieveCodes() {
    this.view?.showMessage("Retrieving transfer codes", false)
}
