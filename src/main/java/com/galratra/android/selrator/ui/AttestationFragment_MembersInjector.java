/*
 * Static helpers that each write one dependency straight into a field of an AttestationFragment
 * instance: the view model, shared preferences, localization manager and Gson. None of them checks
 * for null, each sets a different field so they can run in any order, and calling one again
 * overwrites that field.
 */
package com.galratra.android.selrator.ui;

import android.content.SharedPreferences;

import com.galratra.android.selrator.viewmodel.AttestationViewModel;
import com.google.gson.Gson;

import localization.LocalizationManager;

public final class AttestationFragment_MembersInjector {
  public static void injectViewModel(AttestationFragment instance,
      AttestationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectSharedPreferences(AttestationFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocalizationManager(AttestationFragment instance,
      LocalizationManager localizationManager) {
    instance.mLocalizationManager = localizationManager;
  }

  public static void injectGson(AttestationFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
