/*
 * Builds TimeManager objects for Dagger from seven providers. The constructor only stores the
 * providers, and nothing is resolved until get() asks each provider for its value. get() hands
 * those values to newInstance, which calls the TimeManager constructor. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package com.galratra.android.selrator;

import android.content.Context;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.push.ADPNotificationCoordinator;

import app.session.SessionManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Dagger Factory, get() runs whenever the graph needs a TimeManager, and this class adds no
 * caching of its own.
 */
public final class OfflineSyncServiceFactory implements Factory<TimeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnectivityManager> networkProvider;

  private final Provider<ADPNetworkManager> apiProvider;

  private final Provider<ADPNotificationCoordinator> pushProvider;

  private final Provider<TokenAuth> tokenAuthProvider;

  private final Provider<SessionManager> storeProvider;

  private final Provider<Gson> gsonProvider;

  public OfflineSyncServiceFactory(Provider<Context> contextProvider,
      Provider<NetworkConnectivityManager> networkProvider,
      Provider<ADPNetworkManager> apiProvider,
      Provider<ADPNotificationCoordinator> pushProvider,
      Provider<TokenAuth> tokenAuthProvider, Provider<SessionManager> storeProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.pushProvider = pushProvider;
    this.tokenAuthProvider = tokenAuthProvider;
    this.storeProvider = storeProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static wrapper over the constructor with the same parameter order.
   */
  public static OfflineSyncServiceFactory create(Provider<Context> contextProvider,
      Provider<NetworkConnectivityManager> networkProvider,
      Provider<ADPNetworkManager> apiProvider,
      Provider<ADPNotificationCoordinator> pushProvider,
      Provider<TokenAuth> tokenAuthProvider, Provider<SessionManager> storeProvider,
      Provider<Gson> gsonProvider) {
    return new OfflineSyncServiceFactory(contextProvider, networkProvider, apiProvider, pushProvider, tokenAuthProvider, storeProvider, gsonProvider);
  }

  public static TimeManager newInstance(Context context,
      NetworkConnectivityManager networkConnectivityManager, ADPNetworkManager adpNetworkManager,
      ADPNotificationCoordinator pushCoordinator, TokenAuth tokenAuth,
      SessionManager sessionManager, Gson gson) {
    return new TimeManager(context, networkConnectivityManager, adpNetworkManager, pushCoordinator, tokenAuth, sessionManager, gson);
  }

  @Override
  public TimeManager get() {
    // Each call reads every provider and constructs a new TimeManager, so two calls give two
    // distinct instances. Whether the dependencies themselves are shared depends on the providers.
    return newInstance(contextProvider.get(), networkProvider.get(), apiProvider.get(), pushProvider.get(), tokenAuthProvider.get(), storeProvider.get(), gsonProvider.get());
  }
}
