/*
 * Produces the ADPLifecycleHandler from four dependencies (the Application, a SessionManager, an
 * AnalyticsManager and a DynamicShortcutStore), passed with the held AppModule to
 * provideLifecycleHandler. Construction only stores providers; all four are resolved on each
 * get(), in argument order. A null handler triggers NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.analytics.AnalyticsManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.session.SessionManager;
import app.shortcuts.DynamicShortcutStore;

public final class LifecycleHandlerFactory implements Factory<ADPLifecycleHandler> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Holds a SessionManager provider; its value becomes the storageRepository argument of
   * provideLifecycleHandler.
   */
  private final Provider<SessionManager> analyticsStoreProvider;

  /**
   * Supplies the AnalyticsManager passed third to the module.
   */
  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Supplies the DynamicShortcutStore, passed as the last argument, repository.
   */
  private final Provider<DynamicShortcutStore> repositoryProvider;

  public LifecycleHandlerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<SessionManager> analyticsStoreProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<DynamicShortcutStore> repositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsStoreProvider = analyticsStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ADPLifecycleHandler get() {
    // Providers are resolved left to right: Application, SessionManager, AnalyticsManager, then
    // DynamicShortcutStore; an exception from one stops the rest.
    return proxyProvideLifecycleHandler(module, applicationProvider.get(), analyticsStoreProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }

  public static LifecycleHandlerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<SessionManager> analyticsStoreProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<DynamicShortcutStore> repositoryProvider) {
    return new LifecycleHandlerFactory(module, applicationProvider, analyticsStoreProvider, analyticsProvider, repositoryProvider);
  }

  public static ADPLifecycleHandler proxyProvideLifecycleHandler(AppModule instance,
      Application application, SessionManager storageRepository,
      AnalyticsManager analyticsManager, DynamicShortcutStore repository) {
    return Preconditions.checkNotNull(instance.provideLifecycleHandler(application, storageRepository, analyticsManager, repository));
  }
}
