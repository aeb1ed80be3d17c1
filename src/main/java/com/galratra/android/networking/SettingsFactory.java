package com.galratra.android.networking;

import settings.NetworkSettings;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Has no inputs beyond the module. Each get() asks the module for NetworkSettings again, and the
 * result goes through Preconditions.checkNotNull.
 */
public final class SettingsFactory implements Factory<NetworkSettings> {
  private final OfflineTransferBinding module;

  public SettingsFactory(OfflineTransferBinding module) {
    this.module = module;
  }

  public static SettingsFactory create(OfflineTransferBinding module) {
    return new SettingsFactory(module);
  }

  public static NetworkSettings provideSettings(OfflineTransferBinding instance) {
    return Preconditions.checkNotNull(instance.provideSettings());
  }

  @Override
  public NetworkSettings get() {
    return provideSettings(module);
  }
}
