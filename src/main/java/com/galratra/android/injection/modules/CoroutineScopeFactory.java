package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.m0_2;

public final class CoroutineScopeFactory implements Factory<m0_2> {
  private final CoroutineScopeModule module;

  public CoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  /**
   * Delegates to CoroutineScopeModule, not BackgroundScopeModule; both produce m0_2, so binding
   * the wrong factory still compiles.
   */
  @Override
  public m0_2 get() {
    return proxyProvideCoroutineScope(module);
  }

  public static CoroutineScopeFactory create(CoroutineScopeModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static m0_2 proxyProvideCoroutineScope(CoroutineScopeModule instance) {
    return Preconditions.checkNotNull(instance.provideCoroutineScope());
  }
}
