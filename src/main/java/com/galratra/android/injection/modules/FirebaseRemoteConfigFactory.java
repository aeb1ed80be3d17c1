/*
 * Exposes the com.google.firebase.remoteconfig.a_2 binding from AppModule.provideRemoteConfig;
 * get() delegates to the static proxy with the stored module.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;

public final class FirebaseRemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.a_2> {
  /**
   * The module is the only dependency, so get() has no provider to resolve first.
   */
  private final AppModule module;

  public FirebaseRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.remoteconfig.a_2 get() {
    return proxyProvideFirebaseRemoteConfig(module);
  }

  public static FirebaseRemoteConfigFactory create(AppModule module) {
    return new FirebaseRemoteConfigFactory(module);
  }

  // Returned as is, without a null check.
  public static com.google.firebase.remoteconfig.a_2 proxyProvideFirebaseRemoteConfig(AppModule instance) {
    return instance.provideRemoteConfig();
  }
}
