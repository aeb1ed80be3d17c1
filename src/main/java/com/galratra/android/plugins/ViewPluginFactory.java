/*
 * Dagger factory for ViewPlugin, which has no dependencies. A single factory is held in a lazily
 * loaded holder, and each get() builds a new plugin.
 */
package com.galratra.android.plugins;

import dagger.internal.Factory;

public final class ViewPluginFactory implements Factory<ViewPlugin> {
  private static final class SingletonHolder {
    private static final ViewPluginFactory INSTANCE = new ViewPluginFactory();
  }

  public static ViewPluginFactory getInstance() {
    return ViewPluginFactory.SingletonHolder.INSTANCE;
  }

  /**
   * Static creation path that get() delegates to.
   */
  public static ViewPlugin createPlugin() {
    return new ViewPlugin();
  }

  @Override
  public ViewPlugin get() {
    return createPlugin();
  }
}
