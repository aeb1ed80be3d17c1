/*
 * Static helpers that each assign one dependency to a field of a SelraTorFragment: token auth,
 * split shared preferences, analytics, the presenter, an ItemTouchHelperExtension, a Cipher, the
 * biometric manager, the log adapter, two LocationTrackers and Gson. None of them checks for null,
 * and each call replaces whatever the field held.
 */
package com.galratra.android.selrator.ui;

import javax.crypto.Cipher;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.SelraTorPresenter;
import com.google.gson.Gson;

import biometric.BiometricManager;
import app.geofence.LocationTracker;
import app.security.prefs.SplitSharedPreferences;
import selrator.log.SelraTorLogAdapter;
import app.analytics.QuickClockAnalytics;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

/**
 * Field injection for SelraTorFragment. Each method assigns its field directly, so those
 * fields must stay non-private and in this package.
 */
public final class SelraTorFragment_MembersInjector {
  public static void injectTokenAuthManager(SelraTorFragment instance, TokenAuth tokenAuthManager) {
    instance.tokenAuthManager = tokenAuthManager;
  }

  public static void injectSharedPreferencesManager(SelraTorFragment instance,
      SplitSharedPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectQuickClockAnalytics(SelraTorFragment instance,
      QuickClockAnalytics quickClockAnalytics) {
    instance.quickClockAnalytics = quickClockAnalytics;
  }

  public static void injectPresenter(SelraTorFragment instance, SelraTorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectItemTouchHelperExtension(SelraTorFragment instance, ItemTouchHelperExtension itemTouchHelperExtension) {
    instance.itemTouchHelperExtension = itemTouchHelperExtension;
  }

  public static void injectCipher(SelraTorFragment instance, Cipher cipher) {
    instance.cipher = cipher;
  }

  public static void injectBiometricManager(SelraTorFragment instance,
      BiometricManager biometricManager) {
    instance.biometricManager = biometricManager;
  }

  public static void injectAnalyticsTracker(SelraTorFragment instance,
      AnalyticsManager analyticsTracker) {
    // The parameter is named analyticsTracker but is stored in the field analyticsManager, so
    // renaming either side means checking the other.
    instance.analyticsManager = analyticsTracker;
  }

  public static void injectSelraTorLogAdapter(SelraTorFragment instance,
      SelraTorLogAdapter selraTorLogAdapter) {
    // Writes to the field adapter, not to a field named after the log adapter type.
    instance.adapter = selraTorLogAdapter;
  }

  /**
   * The two LocationTracker parameters go to separate fields: locationManager here and
   * adpLocationManager in injectAppLocationManager. Swapping the two calls would swap the
   * instances the fragment uses.
   */
  public static void injectLocationManager(SelraTorFragment instance, LocationTracker locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectAppLocationManager(SelraTorFragment instance,
      LocationTracker appLocationManager) {
    // The field name adpLocationManager differs from the parameter appLocationManager, so search
    // for the field name when tracing its use.
    instance.adpLocationManager = appLocationManager;
  }

  public static void injectGson(SelraTorFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
