/*
 * Offers a static helper that returns AppModule.getAppUuid(preferences), throwing
 * NullPointerException on null; get() itself always throws IllegalStateException.
 */
package com.galratra.android.injection.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringPreferenceFactory implements Factory<String> {
  @Override
  public String get() {
    throw new IllegalStateException("provideStringPreference must implement Factory");
  }

  /**
   * The class holds no fields or providers, so callers must supply both the module and the
   * SharedPreferences themselves.
   */
  public static String proxyProvideStringPreference(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.getAppUuid(preferences));
  }
}
