/*
 * Builds ApplicationLifeCycleObserver instances for injection. get() asks the held Provider for a
 * LifecycleMonitorStore on each call and hands it to newInstance, so every call yields a new
 * observer.
 */
package dosh.core.utils;

import dosh.core.monitors.LifecycleMonitorStore;

import pi.Factory;

import vj.Provider;

public final class ApplicationLifeCycleObserver_Factory implements Factory<ApplicationLifeCycleObserver> {
  private final Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider;

  public ApplicationLifeCycleObserver_Factory(
      Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider) {
    this.lifecycleMonitorStoreProvider = lifecycleMonitorStoreProvider;
  }

  @Override
  public ApplicationLifeCycleObserver get() {
    // The store is fetched when get() runs, not when the factory is built, so the observer
    // receives whatever the provider returns at that moment.
    return newInstance(lifecycleMonitorStoreProvider.get());
  }

  public static ApplicationLifeCycleObserver_Factory create(
      Provider<LifecycleMonitorStore> lifecycleMonitorStoreProvider) {
    return new ApplicationLifeCycleObserver_Factory(lifecycleMonitorStoreProvider);
  }

  /**
   * Static route for callers that already hold a store and need no provider.
   */
  public static ApplicationLifeCycleObserver newInstance(
      LifecycleMonitorStore lifecycleMonitorStore) {
    return new ApplicationLifeCycleObserver(lifecycleMonitorStore);
  }
}
