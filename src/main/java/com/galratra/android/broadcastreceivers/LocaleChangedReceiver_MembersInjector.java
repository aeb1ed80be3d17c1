/*
 * Assigns a LocaleChangedReceiver's localization manager, shared preferences and Gson instance,
 * each through its own static method that writes the argument directly into the matching field. No
 * method checks its argument or depends on another having run first.
 */
package com.galratra.android.broadcastreceivers;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import localization.LocalizationManager;

public final class LocaleChangedReceiver_MembersInjector implements dagger.MembersInjector<LocaleChangedReceiver> {
  public static void injectRepository(LocaleChangedReceiver instance,
      LocalizationManager repository) {
    instance.mLocalizationManager = repository;
  }

  public static void injectSharedPreference(LocaleChangedReceiver instance,
      SharedPreferences sharedPreference) {
    instance.mSharedPreference = sharedPreference;
  }

  public static void injectGson(LocaleChangedReceiver instance, Gson gson) {
    instance.mGson = gson;
  }
}
