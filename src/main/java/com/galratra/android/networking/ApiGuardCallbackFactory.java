/*
 * Wraps the module's provideApiGuardCallback as a Dagger Factory. Each get() asks
 * OfflineTransferBinding for an APIGuard.Callback again, and a null from the module becomes a
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.galratra.android.networking;

import com.apiguard3.APIGuard;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ApiGuardCallbackFactory implements Factory<APIGuard.Callback> {
  private final OfflineTransferBinding module;

  public ApiGuardCallbackFactory(OfflineTransferBinding module) {
    this.module = module;
  }

  public static ApiGuardCallbackFactory create(OfflineTransferBinding module) {
    return new ApiGuardCallbackFactory(module);
  }

  public static APIGuard.Callback provideApiGuardCallback(OfflineTransferBinding instance) {
    return Preconditions.checkNotNull(instance.provideApiGuardCallback());
  }

  @Override
  public APIGuard.Callback get() {
    return provideApiGuardCallback(module);
  }
}
