/*
 * Provides androidx.security.crypto.b_2 values by resolving the Application and handing it to
 * AppModule.provideMasterKey, rejecting null. EncryptedStoreFactory takes a Provider of this same
 * type, so a value built here can be what reaches provideEncryptedPreferences.
 */
package com.galratra.android.injection.modules;

import android.app.Application;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterKeyFactory implements Factory<androidx.security.crypto.b_2> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public MasterKeyFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public androidx.security.crypto.b_2 get() {
    // The module call repeats on every get(); nothing is stored between calls.
    return proxyProvideMasterKey(module, applicationProvider.get());
  }

  public static MasterKeyFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new MasterKeyFactory(module, applicationProvider);
  }

  public static androidx.security.crypto.b_2 proxyProvideMasterKey(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideMasterKey(application));
  }
}
