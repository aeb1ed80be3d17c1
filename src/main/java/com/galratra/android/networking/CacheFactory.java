/*
 * Supplies a TransferAdapter through Dagger. get() resolves the Application, hands it to the
 * module's provideCache and rejects a null result with a NullPointerException. Each get() calls
 * the module anew, so any sharing of a single TransferAdapter has to come from the module or an
 * enclosing scope.
 */
package com.galratra.android.networking;

import android.app.Application;

import cache.TransferAdapter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<TransferAdapter> {
  private final OfflineTransferBinding module;

  private final Provider<Application> applicationProvider;

  public CacheFactory(OfflineTransferBinding module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static CacheFactory create(OfflineTransferBinding module,
      Provider<Application> applicationProvider) {
    return new CacheFactory(module, applicationProvider);
  }

  public static TransferAdapter provideCache(OfflineTransferBinding instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideCache(application));
  }

  @Override
  public TransferAdapter get() {
    return provideCache(module, applicationProvider.get());
  }
}
