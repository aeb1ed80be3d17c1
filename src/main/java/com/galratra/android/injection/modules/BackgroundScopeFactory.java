/*
 * Adapts BackgroundScopeModule to Dagger's Factory contract: get() forwards the held module to the
 * static proxy, which calls provideBackgroundScope and rejects a null result.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundScopeFactory implements Factory<CoroutineScope> {
  /**
   * Held for the factory's lifetime; every get() asks this same module for a scope, and the module
   * builds a new one each time.
   */
  private final BackgroundScopeModule module;

  public BackgroundScopeFactory(BackgroundScopeModule module) {
    this.module = module;
  }

  /**
   * Uses BackgroundScopeModule only; since CoroutineScopeFactory also yields CoroutineScope, binding the
   * wrong factory compiles without error.
   */
  @Override
  public CoroutineScope get() {
    return proxyProvideBackgroundScope(module);
  }

  public static BackgroundScopeFactory create(BackgroundScopeModule module) {
    return new BackgroundScopeFactory(module);
  }

  public static CoroutineScope proxyProvideBackgroundScope(BackgroundScopeModule instance) {
    // Preconditions.checkNotNull throws NullPointerException on a null scope, so consumers never
    // receive null from this path.
    return Preconditions.checkNotNull(instance.provideBackgroundScope());
  }
}
