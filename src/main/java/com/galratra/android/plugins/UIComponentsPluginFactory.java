/*
 * Dagger factory for UIComponentsPlugin, which takes no dependencies. One shared factory comes
 * from getInstance(), and every get() still builds a new plugin.
 */
package com.galratra.android.plugins;

import dagger.internal.Factory;

public final class UIComponentsPluginFactory implements Factory<UIComponentsPlugin> {
  /**
   * The holder class is loaded only on the first getInstance() call, so INSTANCE is created lazily
   * and once.
   */
  private static final class SingletonHolder {
    private static final UIComponentsPluginFactory INSTANCE = new UIComponentsPluginFactory();
  }

  public static UIComponentsPluginFactory getInstance() {
    return UIComponentsPluginFactory.SingletonHolder.INSTANCE;
  }

  public static UIComponentsPlugin createPlugin() {
    return new UIComponentsPlugin();
  }

  @Override
  public UIComponentsPlugin get() {
    return createPlugin();
  }
}
