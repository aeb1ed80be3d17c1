/*
 * Static setters that fill AuthAppActivity's fields after the activity is created, since Android
 * instantiates activities itself and they cannot take constructor injection. Each method writes
 * its argument straight into one non-private field of the instance, with no null check and no
 * return value.
 */
package com.galratra.android.auth.ui;

import biometric.BiometricManager;

import com.galratra.android.EndpointConfig;
import com.galratra.android.auth.AuthManager;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.sso.ADPNativeSSOManager;

import javax.crypto.Cipher;

import kotlinx.coroutines.CoroutineScope;

import app.security.prefs.SplitSharedPreferences;

import wizard.WizardFlow;

public final class AuthAppActivity_MembersInjector {
  /**
   * No setter reads another field, so they can run in any order, and calling one twice simply
   * overwrites the earlier value.
   */
  public static void injectAuthModelComponent(AuthAppActivity instance, AuthModel authModel) {
    instance.authModel = authModel;
  }

  public static void injectSsoManager(AuthAppActivity instance, ADPNativeSSOManager nativeSsoManager) {
    instance.mADPNativeSSOManager = nativeSsoManager;
  }

  public static void injectNavigationHelper(AuthAppActivity instance,
      EndpointConfig featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectActivityNavigator(AuthAppActivity instance,
      BiometricManager biometricManager) {
    instance.mBiometricManager = biometricManager;
  }

  public static void injectCipher(AuthAppActivity instance, Cipher cipher) {
    instance.mCipher = cipher;
  }

  public static void injectCoroutineScope(AuthAppActivity instance,
      CoroutineScope coroutineScope) {
    instance.mCoroutineScope = coroutineScope;
  }

  /**
   * The AuthManager is stored in mPresenter, the same field name AuthAppFragment uses for its
   * AuthComponent.
   */
  public static void injectAuthDependencies(AuthAppActivity instance, AuthManager presenter) {
    instance.mPresenter = presenter;
  }

  public static void injectSession(AuthAppActivity instance,
      SplitSharedPreferences sharedPreferences) {
    instance.mSharedPreferences = sharedPreferences;
  }

  public static void injectAuthStateListener(AuthAppActivity instance,
      WizardFlow.WizardFactory wizardFlowFactory) {
    instance.mWizardFlowFactory = wizardFlowFactory;
  }
}
