/*
 * Dagger factory for EventPlugin. NetworkConnectivityManager, ADPLifecycleHandler and Gson are
 * resolved on each get(), while the AppContext provider is passed into the plugin unresolved. This
 * lets the plugin obtain AppContext at the moment it uses it. Each get() constructs a new
 * EventPlugin.
 */
package com.galratra.android.plugins;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.models.AppContext;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventPluginFactory implements Factory<EventPlugin> {
  private final Provider<NetworkConnectivityManager> networkProvider;

  /**
   * Passed through to the plugin unchanged; this factory never calls it.
   */
  private final Provider<AppContext> appContextProvider;

  private final Provider<ADPLifecycleHandler> lifecycleHandlerProvider;

  private final Provider<Gson> gsonProvider;

  public EventPluginFactory(Provider<NetworkConnectivityManager> networkProvider,
      Provider<AppContext> appContextProvider,
      Provider<ADPLifecycleHandler> lifecycleHandlerProvider, Provider<Gson> gsonProvider) {
    this.networkProvider = networkProvider;
    this.appContextProvider = appContextProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static equivalent of the constructor, with no provider resolved yet.
   */
  public static EventPluginFactory create(Provider<NetworkConnectivityManager> networkProvider,
      Provider<AppContext> appContextProvider,
      Provider<ADPLifecycleHandler> lifecycleHandlerProvider, Provider<Gson> gsonProvider) {
    return new EventPluginFactory(networkProvider, appContextProvider, lifecycleHandlerProvider, gsonProvider);
  }

  /**
   * Takes resolved objects except for AppContext, which stays a Provider to match the EventPlugin
   * constructor.
   */
  public static EventPlugin newInstance(NetworkConnectivityManager networkConnectivity,
      Provider<AppContext> appContextProvider, ADPLifecycleHandler lifecycleHandler, Gson gson) {
    return new EventPlugin(networkConnectivity, appContextProvider, lifecycleHandler, gson);
  }

  @Override
  public EventPlugin get() {
    // Calls three providers left to right and passes the appContextProvider field itself in second
    // position.
    return newInstance(networkProvider.get(), appContextProvider, lifecycleHandlerProvider.get(), gsonProvider.get());
  }
}
