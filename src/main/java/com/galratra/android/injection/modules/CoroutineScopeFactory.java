/*
 * Adapts CoroutineScopeModule to Dagger's Factory: get() passes the stored module to the static
 * proxy, which calls provideCoroutineScope and throws NullPointerException on null.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  /**
   * One module instance serves every get(); because its method returns MainScope(), each call
   * yields a separate scope.
   */
  private final CoroutineScopeModule module;

  public CoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  /**
   * Delegates to CoroutineScopeModule, not BackgroundScopeModule; both produce CoroutineScope, so binding
   * the wrong factory still compiles.
   */
  @Override
  public CoroutineScope get() {
    return proxyProvideCoroutineScope(module);
  }

  public static CoroutineScopeFactory create(CoroutineScopeModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static CoroutineScope proxyProvideCoroutineScope(CoroutineScopeModule instance) {
    return Preconditions.checkNotNull(instance.provideCoroutineScope());
  }
}
