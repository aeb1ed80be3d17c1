/*
 * Supplies a String from AppModule.generateUuid, rejecting null with NullPointerException.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringValueFactory implements Factory<String> {
  private final AppModule module;

  public StringValueFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Unscoped, so each get() calls generateUuid again; whether values repeat depends on the
    // module.
    return proxyProvideStringValue(module);
  }

  public static StringValueFactory create(AppModule module) {
    return new StringValueFactory(module);
  }

  public static String proxyProvideStringValue(AppModule instance) {
    return Preconditions.checkNotNull(instance.generateUuid());
  }
}
