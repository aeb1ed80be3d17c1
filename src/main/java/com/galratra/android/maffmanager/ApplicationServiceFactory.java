/*
 * Builds a MaffManager for dependency injection by handing five resolved dependencies to
 * MaffManagerFactory.createMaffManager. The constructor, or the static create, stores one module
 * and five providers. Each get call resolves every provider and passes the values to the static
 * provideInstance, which calls the module and rejects a null result. This class keeps no instance
 * between calls, so any reuse depends on the module or the providers.
 */
package com.galratra.android.maffmanager;

import android.app.Application;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;

import app.session.SessionManager;

import app.util2.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationServiceFactory implements Factory<MaffManager> {
  private final MaffManagerFactory module;
  private final Provider<Application> applicationProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ADPNetworkManager> networkingManagerProvider;
  private final Provider<DispatcherProvider> featureProvider;

  public ApplicationServiceFactory(
      MaffManagerFactory module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ADPNetworkManager> networkingManagerProvider,
      Provider<DispatcherProvider> featureProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkingManagerProvider = networkingManagerProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Static form of the constructor; it stores the same six references unchanged and performs no
   * null checks.
   */
  public static ApplicationServiceFactory create(
      MaffManagerFactory module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ADPNetworkManager> networkingManagerProvider,
      Provider<DispatcherProvider> featureProvider) {
    return new ApplicationServiceFactory(
        module,
        applicationProvider,
        analyticsProvider,
        sessionManagerProvider,
        networkingManagerProvider,
        featureProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already in hand.
   * checkNotNullFromProvides throws a NullPointerException if createMaffManager returns null, so
   * no null MaffManager is ever returned.
   */
  public static MaffManager provideInstance(
      MaffManagerFactory module,
      Application application,
      AnalyticsManager analyticsManager,
      SessionManager sessionManager,
      ADPNetworkManager networkingManager,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(
        module.createMaffManager(
          application,
          analyticsManager,
          sessionManager,
          networkingManager,
          dispatcherProvider));
  }

  /**
   * Calls every provider once per request, in parameter order, and then delegates to
   * provideInstance. The featureProvider field is the one that supplies the DispatcherProvider.
   */
  @Override
  public MaffManager get() {
    return provideInstance(
        module,
        applicationProvider.get(),
        analyticsProvider.get(),
        sessionManagerProvider.get(),
        networkingManagerProvider.get(),
        featureProvider.get());
  }
}
