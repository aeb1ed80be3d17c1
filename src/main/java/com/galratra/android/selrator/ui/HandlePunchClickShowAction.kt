/*
 * Re-enables punch handling, then passes the created punch, its action index and optional deeplink
 * to the view.
 */
package com.galratra.android.selrator.ui

import com.galratra.android.selrator.model.ClockPunch

internal suspend fun SelraTorPresenter.handlePunchClickShowAction(actionIndex: Int, clockPunch: ClockPunch, deeplink: String?) {
    punchHandlingEnabled.set(true)
    this.view?.onPunchCreated(actionIndex, clockPunch, deeplink)
}
