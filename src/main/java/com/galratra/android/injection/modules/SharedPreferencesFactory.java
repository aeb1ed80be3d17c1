/*
 * Derives the plain SharedPreferences binding from SplitSharedPreferences: get() resolves the
 * split store and hands it to AppModule.provideSharedPreferences, throwing NullPointerException if
 * null comes back.
 */
package com.galratra.android.injection.modules;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.security.prefs.SplitSharedPreferences;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * SharedPreferences consumers such as SessionManagerFactory, RemoteConfigFactory and
   * StorageRepositoryFactory depend on this SplitSharedPreferences provider whenever their
   * SharedPreferences comes from this factory.
   */
  private final Provider<SplitSharedPreferences> encryptedStoreProvider;

  public SharedPreferencesFactory(AppModule module,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    this.module = module;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvideSharedPreferences(module, encryptedStoreProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    return new SharedPreferencesFactory(module, encryptedStoreProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(AppModule instance,
      SplitSharedPreferences encryptedStore) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(encryptedStore));
  }
}
