/*
 * Assigns dependencies into an existing PunchBroadcastReceiver, one static method per field. Each
 * method writes its argument straight to the receiver's field with no check, so a field stays
 * unset until its method is called.
 */
package com.galratra.android.selrator;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.push.ADPNotificationCoordinator;

import localization.LocalizationManager;


public final class PunchBroadcastReceiverMembersInjector {
  /**
   * injectPreferences stores a LocalizationManager and injectSelraTorManager stores a
   * PunchManager; each field gets exactly the argument's type.
   */
  public static void injectPreferences(PunchBroadcastReceiver instance, LocalizationManager localizationManager) {
    instance.localizationManager = localizationManager;
  }

  public static void injectPushManager(PunchBroadcastReceiver instance, ADPNotificationCoordinator notificationCoordinator) {
    instance.mADPNotificationCoordinator = notificationCoordinator;
  }

  public static void injectAnalytics(PunchBroadcastReceiver instance, AnalyticsManager analyticsManager) {
    instance.mAnalyticsManager = analyticsManager;
  }

  public static void injectLifecycleHandler(PunchBroadcastReceiver instance,
      ADPLifecycleHandler lifecycleHandler) {
    instance.mLifecycleHandler = lifecycleHandler;
  }

  public static void injectSelraTorManager(PunchBroadcastReceiver instance,
      PunchManager punchManager) {
    instance.mPunchManager = punchManager;
  }
}
