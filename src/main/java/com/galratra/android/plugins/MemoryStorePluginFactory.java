/*
 * Dagger factory that builds a MemoryStorePlugin around the LruEntryCache its provider supplies;
 * every get() resolves the provider again and returns a new plugin.
 */
package com.galratra.android.plugins;

import cache.di.LruEntryCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemoryStorePluginFactory implements Factory<MemoryStorePlugin> {
  private final Provider<LruEntryCache> memoryStoreProvider;

  public MemoryStorePluginFactory(Provider<LruEntryCache> memoryStoreProvider) {
    this.memoryStoreProvider = memoryStoreProvider;
  }

  public static MemoryStorePluginFactory create(Provider<LruEntryCache> memoryStoreProvider) {
    return new MemoryStorePluginFactory(memoryStoreProvider);
  }

  public static MemoryStorePlugin newInstance(LruEntryCache memoryStore) {
    return new MemoryStorePlugin(memoryStore);
  }

  @Override
  public MemoryStorePlugin get() {
    // Whether plugins share one cache depends on what the provider returns; this factory adds no
    // caching of its own.
    return newInstance(memoryStoreProvider.get());
  }
}
