package com.galratra.android.plugins;

import app.cache.CachePlugin2;

import pi.b_2;

import vj.a_2;

/**
 * Builds a CachePlugin from a single CachePlugin2 dependency.
 */
public final class CachePluginFactory implements b_2<CachePlugin> {
  private final a_2<CachePlugin2> cacheManager;

  public CachePluginFactory(a_2<CachePlugin2> cacheManager) {
    this.cacheManager = cacheManager;
  }

  public static CachePluginFactory create(a_2<CachePlugin2> cacheManager) {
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
