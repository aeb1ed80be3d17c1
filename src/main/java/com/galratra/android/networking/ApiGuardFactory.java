/*
 * Supplies an APIGuard through Dagger. get() resolves an Application, an APIGuard.Callback and
 * SharedPreferences from its three providers and hands them to the module's provideApiGuard. A
 * null result is rejected by Preconditions.checkNotNull with a NullPointerException. The
 * constructor and create() only store references, so no provider is touched until get() runs.
 */
package com.galratra.android.networking;

import android.app.Application;
import android.content.SharedPreferences;

import com.apiguard3.APIGuard;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiGuardFactory implements Factory<APIGuard> {
  private final OfflineTransferBinding module;

  private final Provider<Application> applicationProvider;

  private final Provider<APIGuard.Callback> callbackProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ApiGuardFactory(OfflineTransferBinding module,
      Provider<Application> applicationProvider,
      Provider<APIGuard.Callback> callbackProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.callbackProvider = callbackProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ApiGuardFactory create(OfflineTransferBinding module,
      Provider<Application> applicationProvider,
      Provider<APIGuard.Callback> callbackProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ApiGuardFactory(module, applicationProvider, callbackProvider, preferencesProvider);
  }

  public static APIGuard provideApiGuard(OfflineTransferBinding instance,
      Application application, APIGuard.Callback callback, SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideApiGuard(application, callback, preferences));
  }

  @Override
  public APIGuard get() {
    // Java evaluates arguments left to right, so the application provider is called first, then
    // the callback, then the preferences provider, and each is called again on every get().
    return provideApiGuard(module, applicationProvider.get(), callbackProvider.get(), preferencesProvider.get());
  }
}
