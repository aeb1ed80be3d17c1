/*
 * Chooses the startup path once app init tasks finish. One-login mode starts the auth flow and may
 * log in automatically. Forced demigration resets the session instead. Otherwise the launch page
 * opens.
 */
package com.galratra.android.auth

import app.util2.AppLog

internal class InitViewCoroutine(private val presenter: AuthAppPresenter) {
    operator fun invoke() {
        AppLog.logger.debug("AuthAppPresenter", "after doAppInitTasks()  ")
        if (presenter.aimSdkHelper.isOneLoginEnabled()) {
            presenter.startAuthFlow()
            // Automatic login needs a login already in progress and local authentication enabled.
            // The view is marked busy first, and AimSignInCallback later handles the result.
            if (presenter.authModel.isLoginInProgress() &&
                presenter.authModel.isLocalAuthenticationEnabled()
            ) {
                presenter.view?.setBusy(true)
                AppLog.logger.debug("AIMSDK", "Using AIM SDK Login")
                presenter.authModel.performLogin(AimSignInCallback(presenter))
            }
        } else if (presenter.aimSdkHelper.isDemigrationForced()) {
            presenter.authModel.resetSession()
        } else {
            presenter.navigateToLaunchPage()
        }
    }
}
