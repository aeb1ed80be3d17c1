/*
 * Contract between the auth flow and its screen: busy and loading state, wizard setup and
 * navigation, dialogs, toasts and alerts, localized text, and a token fetch. fetchToken has the
 * shape Kotlin gives a suspend function: it takes a Continuation and returns Object, which is
 * either the String result or the coroutine-suspended marker. The nested AuthViewDefaults holds
 * static bridges that fill in left-out arguments before calling the view.
 */
package com.galratra.android.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import aim.sdk.AimSdk;

import com.galratra.android.sso.LoginType;

import wizard.WizardType;
import wizard.WizardFlow;

public interface AuthView {
   void setBusy(boolean busy);

   void startFederatedFlow(LoginType ssoListener);

   void dismissProgress();

   void showForceUpgrade();

   void reloadWizard();

   WizardFlow currentWizardFlow();

   void checkTermsAndConditions();

   void initOLPWizard(WizardType wizardType);

   void loadWizardFragment(String str, boolean allowNavigate);

   void initWizard(WizardType wizardType);

   void setupBiometricsTargets(AimSdk aimSdk);

   /**
    * Callers on the Java side must pass a Continuation and treat the returned Object as either the
    * token String or the suspension marker, with the result then delivered through the
    * continuation.
    */
   Object fetchToken(String clientId, String orgCode, String socialId, String assertion, Continuation<? super String> continuation);

   void openMainActivity();

   void dismiss();

   void logout();

   void checkOLPTermsAndConditions();

   void goBack();

   void dismissDialogs();

   void setLoading(String message, boolean loading);

   void showToast(String message);

   void showAlert(String domain, String email, String userId);

   void handleAdpRealmUser(Function0<Unit> action);

   void setClientInfo(String title, String message, String buttonText);

   void showNetworkError(boolean cancelable, Function0<Unit> positive, Function0<Unit> negative);

   void showSelraTorDialog(String errorMessage);

   String getLocalizedString(String resourceId, int domForm);

   // Default-argument bridges: each mask bit marks an argument that was left out
   final class AuthViewDefaults {
      public static void loadWizardFragment(AuthView view, String str, boolean allowNavigate, int mask, Object superTarget) {
         // Any non-null superTarget throws, so these bridges only dispatch through the interface,
         // never to a super implementation.
         if (superTarget != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadWizardFragment");
         } else {
            // Bit value 2 is the second argument, allowNavigate; when it is set the flag becomes
            // false whatever the caller passed, so mask 2 means navigation is off.
            if ((mask & 2) != 0) {
               allowNavigate = false;
            }

            view.loadWizardFragment(str, allowNavigate);
         }
      }

      public static void showSelraTorDialog(AuthView view, String errorMessage, int mask, Object superTarget) {
         if (superTarget != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSelraTorDialog");
         } else {
            // Bit value 1 is errorMessage, the first argument after the view; mask 1 replaces it
            // with an empty string before the dialog call.
            if ((mask & 1) != 0) {
               errorMessage = "";
            }

            view.showSelraTorDialog(errorMessage);
         }
      }
   }
}
