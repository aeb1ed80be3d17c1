package com.galratra.android.auth.ui

import analytics.SignInCallback
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import cookie.SessionCookieHolder as SignInResult
import app.util2.AppLog as ADPLogger

/**
 * Result of enabling biometrics from the OLP fingerprint slide. Failure declines biometrics.
 * Success marks them enabled and finishes OLP login.
 */
class BiometricEnableListener(private val activity: AuthAppActivity) : SignInCallback {

  override fun onError(e: SignInException?) {
    ADPLogger.verbose("AIMSDK", "enable Biometrics target failed=${e?.error}")
    activity.hideProgress()
    activity.mADPNativeSSOManager.declineFingerprint()
  }

  override fun onResult(result: SignInResult?) {
    ADPLogger.verbose("AIMSDK", "enable Biometrics target success=${result != null}")
    activity.mADPNativeSSOManager.enableOLPFederatedFingerprint()
    activity.hideProgress()
    activity.finishOLPLogin()
  }
}
