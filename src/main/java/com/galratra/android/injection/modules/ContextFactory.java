/*
 * Supplies a Context by taking the Application from its provider and handing it to
 * AppModule.provideContext, with a null result rejected by Preconditions.
 */
package com.galratra.android.injection.modules;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * Only the reference is kept at construction; the Application itself is resolved inside get().
   */
  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is pulled from the provider on every get(), not captured once in the
    // constructor.
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideContext(application));
  }
}
