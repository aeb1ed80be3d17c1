/*
 * Shows an alert telling an attestation user to log in and punch through the Clock feature.
 */
package com.galratra.android.auth

import com.welnolor.wiselymobile.R

internal class ShowAttestationDialog(private val presenter: AuthAppPresenter) {
    fun invoke() {
        val view = presenter.view
        // Each text falls back to an English default if the view is missing or getLocalizedString
        // returns null. With no view, showAlert is skipped anyway.
        val title = view?.getLocalizedString("AND_AttestationUser", R.string.quick_clock_attestation_user_title)
            ?: "Attestation User"
        val message = view?.getLocalizedString(
            "AND_AttestationUserLoginToPunchMessage",
            R.string.quick_clock_attestation_user_error_message
        ) ?: "Please log in and use the Clock feature to punch using attestation."
        val buttonText = view?.getLocalizedString("AND_Ok", R.string.ok) ?: "OK"
        view?.showAlert(title, message, buttonText)
    }
}
