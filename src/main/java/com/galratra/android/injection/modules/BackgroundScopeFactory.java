package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.m0_2;

public final class BackgroundScopeFactory implements Factory<m0_2> {
  private final BackgroundScopeModule module;

  public BackgroundScopeFactory(BackgroundScopeModule module) {
    this.module = module;
  }

  /**
   * Uses BackgroundScopeModule only; since CoroutineScopeFactory also yields m0_2, binding the
   * wrong factory compiles without error.
   */
  @Override
  public m0_2 get() {
    return proxyProvideBackgroundScope(module);
  }

  public static BackgroundScopeFactory create(BackgroundScopeModule module) {
    return new BackgroundScopeFactory(module);
  }

  public static m0_2 proxyProvideBackgroundScope(BackgroundScopeModule instance) {
    return Preconditions.checkNotNull(instance.provideBackgroundScope());
  }
}
