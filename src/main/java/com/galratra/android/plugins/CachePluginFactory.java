package com.galratra.android.plugins;

import app.cache.CachePlugin2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CachePlugin from a single CachePlugin2 dependency.
 */
public final class CachePluginFactory implements Factory<CachePlugin> {
  private final Provider<CachePlugin2> cacheManager;

  public CachePluginFactory(Provider<CachePlugin2> cacheManager) {
    this.cacheManager = cacheManager;
  }

  public static CachePluginFactory create(Provider<CachePlugin2> cacheManager) {
    return new CachePluginFactory(cacheManager);
  }

  public static CachePlugin newInstance(CachePlugin2 cacheManager) {
    return new CachePlugin(cacheManager);
  }

  /**
   * Resolves cacheManager and passes it to a new CachePlugin on each call.
   */
  @Override
  public CachePlugin get() {
    return newInstance(cacheManager.get());
  }
}
