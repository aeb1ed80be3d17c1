/*
 * Submits one punch, shows the outcome on the view, then calls punchResponseEndSequence with the
 * success flag and whether the user error message is empty.
 */
package com.galratra.android.selrator.ui

import com.welnolor.wiselymobile.R
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.PunchResponse
import com.galratra.android.selrator.model.TransferPunch
import app.util2.AppLog

internal suspend fun SelraTorPresenter.processClockPunchSubmit(
        transferPunch: TransferPunch?,
        clockPunch: ClockPunch) {
    val response: PunchResponse

    // A non-null transfer punch is submitted in place of the clock punch; a null result from
    // addPunch throws at the !! assertion.
    if (transferPunch == null) {
        response = this.mPunchManager.addPunch(clockPunch)!!
    } else {
        response = this.mPunchManager.addPunch(transferPunch)!!
    }

    if (!response.success()) {

        // A failure with an empty user message shows no dialog here.
        if (response.getUserErrorMessage().isNotEmpty()) {
            this.view?.showPunchRecordedDialog(
                    "",
                    response.getUserErrorMessage(),
                    this.mLocalizationManager.getLocalizedStringById("AND_ok", R.string.ok), false)
        }

    } else {
        if (response.haveAttestationQuestions()) {
            // The clock punch is passed even when a transfer punch was the one submitted.
            this.view?.onPunchResponse(clockPunch, response)
            AppLog.debug("SelraTorPresenter", "We have questions to ask the user.")
        }
    }

    this.punchResponseEndSequence(response.success(), response.getUserErrorMessage().isEmpty())
}
