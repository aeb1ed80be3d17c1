/*
 * Produces an f_2 by handing a TransferAdapter and a UserIdHasher to the module's
 * provideRequestQueue. A null result throws a NullPointerException from
 * Preconditions.checkNotNull.
 */
package com.galratra.android.networking;

import com.android.volley.f_2;

import network.UserIdHasher;

import cache.TransferAdapter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestQueueFactory implements Factory<f_2> {
  private final OfflineTransferBinding module;

  private final Provider<TransferAdapter> cacheProvider;

  private final Provider<UserIdHasher> networkProvider;

  public RequestQueueFactory(OfflineTransferBinding module, Provider<TransferAdapter> cacheProvider,
      Provider<UserIdHasher> networkProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  public static RequestQueueFactory create(OfflineTransferBinding module,
      Provider<TransferAdapter> cacheProvider, Provider<UserIdHasher> networkProvider) {
    return new RequestQueueFactory(module, cacheProvider, networkProvider);
  }

  public static f_2 provideRequestQueue(OfflineTransferBinding instance, TransferAdapter cache,
      UserIdHasher network) {
    return Preconditions.checkNotNull(instance.provideRequestQueue(cache, network));
  }

  @Override
  public f_2 get() {
    // The cache provider is resolved before the network provider. Both are resolved again on every
    // get(), so this factory never reuses an f_2 it has already returned.
    return provideRequestQueue(module, cacheProvider.get(), networkProvider.get());
  }
}
