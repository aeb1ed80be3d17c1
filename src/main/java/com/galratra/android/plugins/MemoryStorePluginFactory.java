package com.galratra.android.plugins;

import cache.di.LruEntryCache;

import pi.b_2;

import vj.a_2;

/**
 * Each get() wraps the provider's LruEntryCache in a new MemoryStorePlugin. Whether plugins share
 * one cache depends on that provider.
 */
public final class MemoryStorePluginFactory implements b_2<MemoryStorePlugin> {
  private final a_2<LruEntryCache> memoryStoreProvider;

  public MemoryStorePluginFactory(a_2<LruEntryCache> memoryStoreProvider) {
    this.memoryStoreProvider = memoryStoreProvider;
  }

  public static MemoryStorePluginFactory create(a_2<LruEntryCache> memoryStoreProvider) {
    return new MemoryStorePluginFactory(memoryStoreProvider);
  }

  public static MemoryStorePlugin newInstance(LruEntryCache memoryStore) {
    return new MemoryStorePlugin(memoryStore);
  }

  @Override
  public MemoryStorePlugin get() {
    return newInstance(memoryStoreProvider.get());
  }
}
