/*
 * Supplies android.location.LocationManager by passing the Application to
 * AppModule.provideLocationManager; get() resolves the Application on each call, and Preconditions
 * turns a null manager into a NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;
import android.location.LocationManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public LocationManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    // No instance is cached here; repeated get() calls repeat the module call, so any reuse
    // depends on the module or on scoping.
    return proxyProvideLocationManager(module, applicationProvider.get());
  }

  public static LocationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new LocationManagerFactory(module, applicationProvider);
  }

  public static LocationManager proxyProvideLocationManager(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocationManager(application));
  }
}
