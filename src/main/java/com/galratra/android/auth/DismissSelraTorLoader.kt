/*
 * Hides the progress indicator on the presenter's view when a view is attached.
 */
package com.galratra.android.auth

internal class DismissSelraTorLoader(private val presenter: AuthAppPresenter) {
    operator fun invoke() {
        presenter.view?.dismissProgress()
    }
}
