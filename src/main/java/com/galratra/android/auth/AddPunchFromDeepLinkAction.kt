/*
 * Asks the presenter's current view, if one is attached, to show the SelraTor dialog.
 */
package com.galratra.android.auth

internal class AddPunchFromDeepLinkAction(private val presenter: AuthAppPresenter) {
    fun invoke() {
        presenter.view?.showSelraTorDialog("")
    }
}
