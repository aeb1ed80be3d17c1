/*
 * Shows progress, then the offline punch sync failure dialog, with its title, message and OK label
 * each looked up by key alongside a packaged string resource; nothing happens without a view.
 */
package com.galratra.android.selrator.ui

import com.welnolor.wiselymobile.R

internal suspend fun SelraTorPresenter.loginAndSyncErrorDialog() {
    this.view?.showProgress()
    this.view?.showPunchRecordedDialog(
        this.mLocalizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_error", R.string.offline_punch_sync_complete_error),
        this.mLocalizationManager.getLocalizedStringById("AND_offline_punch_sync_complete_error_msg",
                R.string.offline_punch_sync_complete_error_msg),
        this.mLocalizationManager.getLocalizedStringById("AND_ok", R.string.ok), false)
}
