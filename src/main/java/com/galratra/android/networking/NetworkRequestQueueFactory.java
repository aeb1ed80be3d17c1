/*
 * Produces an f_2 from NetworkSettings and a UserIdHasher. get() resolves both providers and
 * passes them to the module's provideNetworkRequestQueue, whose result must be non-null or
 * Preconditions.checkNotNull throws.
 */
package com.galratra.android.networking;

import com.android.volley.f_2;

import settings.NetworkSettings;

import network.UserIdHasher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class and RequestQueueFactory both implement Factory<f_2> and differ only in their inputs.
 * This one takes NetworkSettings where the other takes a TransferAdapter, so the type alone does
 * not show which factory a caller holds.
 */
public final class NetworkRequestQueueFactory implements Factory<f_2> {
  private final OfflineTransferBinding module;

  private final Provider<NetworkSettings> settingsProvider;

  private final Provider<UserIdHasher> networkProvider;

  public NetworkRequestQueueFactory(OfflineTransferBinding module,
      Provider<NetworkSettings> settingsProvider,
      Provider<UserIdHasher> networkProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
  }

  public static NetworkRequestQueueFactory create(OfflineTransferBinding module,
      Provider<NetworkSettings> settingsProvider,
      Provider<UserIdHasher> networkProvider) {
    return new NetworkRequestQueueFactory(module, settingsProvider, networkProvider);
  }

  public static f_2 provideNetworkRequestQueue(OfflineTransferBinding instance,
      NetworkSettings settings, UserIdHasher network) {
    return Preconditions.checkNotNull(instance.provideNetworkRequestQueue(settings, network));
  }

  @Override
  public f_2 get() {
    return provideNetworkRequestQueue(module, settingsProvider.get(), networkProvider.get());
  }
}
