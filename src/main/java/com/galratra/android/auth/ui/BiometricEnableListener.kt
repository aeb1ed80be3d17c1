/*
 * Receives the sign-in SDK's outcome for enabling local authentication: success enables
 * fingerprint on the SSO manager, hides progress and calls finishOLPLogin; failure hides progress
 * and records a decline.
 */
package com.galratra.android.auth.ui

import analytics.SignInCallback
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import cookie.SessionCookieHolder
import app.util2.AppLog

class BiometricEnableListener(private val activity: AuthAppActivity) : SignInCallback {

  override fun onError(e: SignInException?) {
    AppLog.verbose("AIMSDK", "enable Biometrics target failed=${e?.error}")
    activity.hideProgress()
    activity.mADPNativeSSOManager.declineFingerprint()
  }

  override fun onResult(result: SessionCookieHolder?) {
    AppLog.verbose("AIMSDK", "enable Biometrics target success=${result != null}")
    activity.mADPNativeSSOManager.enableOLPFederatedFingerprint()
    activity.hideProgress()
    activity.finishOLPLogin()
  }
}
