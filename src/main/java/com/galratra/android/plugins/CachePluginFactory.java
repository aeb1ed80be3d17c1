/*
 * Resolves the stored CacheHelper provider on every get() call and passes the result to
 * newInstance.
 */
package com.galratra.android.plugins;

import app.cache.CacheHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CachePlugin from a single CacheHelper dependency.
 */
public final class CachePluginFactory implements Factory<CachePlugin> {
  /**
   * Named cacheManager but supplies a CacheHelper, which is resolved again on each get() call.
   */
  private final Provider<CacheHelper> cacheManager;

  public CachePluginFactory(Provider<CacheHelper> cacheManager) {
    this.cacheManager = cacheManager;
  }

  public static CachePluginFactory create(Provider<CacheHelper> cacheManager) {
    return new CachePluginFactory(cacheManager);
  }

  public static CachePlugin newInstance(CacheHelper cacheManager) {
    return new CachePlugin(cacheManager);
  }

  @Override
  public CachePlugin get() {
    return newInstance(cacheManager.get());
  }
}
