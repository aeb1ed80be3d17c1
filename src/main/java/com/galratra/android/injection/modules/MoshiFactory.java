/*
 * Exposes com.squareup.moshi.q_2 from AppModule.provideMoshi, with no other dependencies and a
 * NullPointerException on a null return.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<com.squareup.moshi.q_2> {
  private final AppModule module;

  public MoshiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.squareup.moshi.q_2 get() {
    // Unscoped: each get() invokes provideMoshi again rather than reusing an earlier result.
    return proxyProvideMoshi(module);
  }

  public static MoshiFactory create(AppModule module) {
    return new MoshiFactory(module);
  }

  public static com.squareup.moshi.q_2 proxyProvideMoshi(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi());
  }
}
