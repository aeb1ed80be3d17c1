/*
 * Provides Gson from AppModule.provideGson with no other dependencies, throwing
 * NullPointerException if the module yields null.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.google.gson.Gson get() {
    // Unscoped: every get() calls provideGson again, so sharing one Gson relies on the module or
    // on component scoping.
    return proxyProvideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static com.google.gson.Gson proxyProvideGson(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGson());
  }
}
