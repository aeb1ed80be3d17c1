/*
 * Shows the localized offline punch syncing message on the view, when one is attached.
 */
package com.galratra.android.selrator.ui

import com.welnolor.wiselymobile.R

private suspend fun SelraTorPresenter.loginAndSyncShowSyncing() {
    this.view?.showMessage(
        this.mLocalizationManager.getLocalizedStringById("AND_offline_punch_syncing_msg", R.string.offline_punch_syncing_msg), false)

}
