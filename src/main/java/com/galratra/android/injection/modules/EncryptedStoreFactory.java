/*
 * Assembles the SplitSharedPreferences binding: get() resolves the Application and an
 * androidx.security.crypto.b_2 from their providers and passes them to
 * AppModule.provideEncryptedPreferences. The b_2 value comes from its own provider, so whatever
 * that binding yields feeds straight into the store. A null store is rejected with
 * NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.security.prefs.SplitSharedPreferences;

public final class EncryptedStoreFactory implements Factory<SplitSharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<androidx.security.crypto.b_2> masterKeyProvider;

  public EncryptedStoreFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<androidx.security.crypto.b_2> masterKeyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public SplitSharedPreferences get() {
    // The Application is resolved before the b_2 value because Java evaluates arguments left to
    // right; an exception there means the b_2 provider is never asked.
    return proxyProvideEncryptedStore(module, applicationProvider.get(), masterKeyProvider.get());
  }

  public static EncryptedStoreFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<androidx.security.crypto.b_2> masterKeyProvider) {
    return new EncryptedStoreFactory(module, applicationProvider, masterKeyProvider);
  }

  public static SplitSharedPreferences proxyProvideEncryptedStore(AppModule instance,
      Application application, androidx.security.crypto.b_2 masterKey) {
    return Preconditions.checkNotNull(instance.provideEncryptedPreferences(application, masterKey));
  }
}
