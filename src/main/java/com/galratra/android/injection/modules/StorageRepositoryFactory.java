/*
 * Produces a DynamicShortcutStore by resolving the Application, SharedPreferences and a
 * com.squareup.moshi.q_2 value and passing them to AppModule.provideDynamicShortcuts.
 * LifecycleHandlerFactory consumes this type through its Provider<DynamicShortcutStore>. A null
 * store is rejected with NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.shortcuts.DynamicShortcutStore;

public final class StorageRepositoryFactory implements Factory<DynamicShortcutStore> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Resolved before the q_2 provider, so a failure in the preferences chain means the q_2 provider
   * is never asked.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Its value is the third argument to provideDynamicShortcuts.
   */
  private final Provider<com.squareup.moshi.q_2> moshiProvider;

  public StorageRepositoryFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<com.squareup.moshi.q_2> moshiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DynamicShortcutStore get() {
    // Providers resolve in argument order (Application, SharedPreferences, q_2) on every get(),
    // with nothing cached by the factory.
    return proxyProvideStorageRepository(module, applicationProvider.get(), sharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static StorageRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<com.squareup.moshi.q_2> moshiProvider) {
    return new StorageRepositoryFactory(module, applicationProvider, sharedPreferencesProvider, moshiProvider);
  }

  public static DynamicShortcutStore proxyProvideStorageRepository(AppModule instance,
      Application application, SharedPreferences sharedPreferences, com.squareup.moshi.q_2 moshi) {
    return Preconditions.checkNotNull(instance.provideDynamicShortcuts(application, sharedPreferences, moshi));
  }
}
