package com.galratra.android.plugins;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.models.AppContext;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.google.gson.Gson;

import pi.b_2;

import vj.a_2;

/**
 * Builds EventPlugin from connectivity, lifecycle and Gson dependencies resolved at get(), plus an
 * unresolved AppContext provider.
 */
public final class EventPluginFactory implements b_2<EventPlugin> {
  private final a_2<NetworkConnectivityManager> networkProvider;

  private final a_2<AppContext> appContextProvider;

  private final a_2<ADPLifecycleHandler> lifecycleHandlerProvider;

  private final a_2<Gson> gsonProvider;

  public EventPluginFactory(a_2<NetworkConnectivityManager> networkProvider,
      a_2<AppContext> appContextProvider,
      a_2<ADPLifecycleHandler> lifecycleHandlerProvider, a_2<Gson> gsonProvider) {
    this.networkProvider = networkProvider;
    this.appContextProvider = appContextProvider;
    this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static EventPluginFactory create(a_2<NetworkConnectivityManager> networkProvider,
      a_2<AppContext> appContextProvider,
      a_2<ADPLifecycleHandler> lifecycleHandlerProvider, a_2<Gson> gsonProvider) {
    return new EventPluginFactory(networkProvider, appContextProvider, lifecycleHandlerProvider, gsonProvider);
  }

  public static EventPlugin newInstance(NetworkConnectivityManager networkConnectivity,
      a_2<AppContext> appContextProvider, ADPLifecycleHandler lifecycleHandler, Gson gson) {
    return new EventPlugin(networkConnectivity, appContextProvider, lifecycleHandler, gson);
  }

  @Override
  public EventPlugin get() {
    // Only appContextProvider is passed as a provider, so the plugin rather than this factory
    // decides when AppContext is obtained.
    return newInstance(networkProvider.get(), appContextProvider, lifecycleHandlerProvider.get(), gsonProvider.get());
  }
}
