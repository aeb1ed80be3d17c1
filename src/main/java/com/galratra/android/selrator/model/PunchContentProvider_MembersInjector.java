/*
 * Fills two fields of an already constructed PunchContentProvider instead of passing them to a
 * constructor. injectMembers reads both providers and writes the fields through the static inject
 * methods. Those methods assign the fields directly, so the fields must stay visible from this
 * package.
 */
package com.galratra.android.selrator.model;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PunchContentProvider_MembersInjector implements MembersInjector<PunchContentProvider> {
  private final Provider<PunchContentProvider.SelraTorOpenHelper> selraTorOpenHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Both providers are kept as given and read only when injectMembers runs.
   */
  public PunchContentProvider_MembersInjector(
      Provider<PunchContentProvider.SelraTorOpenHelper> selraTorOpenHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.selraTorOpenHelperProvider = selraTorOpenHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(PunchContentProvider instance) {
    // DoubleCheck.lazy defers building the open helper until the first get() on the Lazy, and
    // later get() calls on that Lazy return the same helper.
    injectSelraTorOpenHelper(instance, DoubleCheck.lazy(selraTorOpenHelperProvider));
    // The preferences value, unlike the helper, is resolved now, at injection time.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static MembersInjector<PunchContentProvider> create(
      Provider<PunchContentProvider.SelraTorOpenHelper> selraTorOpenHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PunchContentProvider_MembersInjector(selraTorOpenHelperProvider, sharedPreferencesProvider);
  }

  /**
   * Plain assignment: a second call replaces the Lazy held by the instance.
   */
  public static void injectSelraTorOpenHelper(PunchContentProvider instance,
      Lazy<PunchContentProvider.SelraTorOpenHelper> selraTorOpenHelper) {
    instance.selraTorOpenHelper = selraTorOpenHelper;
  }

  public static void injectSharedPreferences(PunchContentProvider instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
