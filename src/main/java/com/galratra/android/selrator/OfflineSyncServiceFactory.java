package com.galratra.android.selrator;

import android.content.Context;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.push.ADPNotificationCoordinator;

import app.session.SessionManager;

import com.google.gson.Gson;

import pi.b_2;
import vj.a_2;

/**
 * Builds a TimeManager from seven providers. Every get() call constructs a new TimeManager rather
 * than reusing one.
 */
public final class OfflineSyncServiceFactory implements b_2<TimeManager> {
  private final a_2<Context> contextProvider;

  private final a_2<NetworkConnectivityManager> networkProvider;

  private final a_2<ADPNetworkManager> apiProvider;

  private final a_2<ADPNotificationCoordinator> pushProvider;

  private final a_2<TokenAuth> tokenAuthProvider;

  private final a_2<SessionManager> storeProvider;

  private final a_2<Gson> gsonProvider;

  /**
   * Providers are only stored here. None is resolved until get() runs.
   */
  public OfflineSyncServiceFactory(a_2<Context> contextProvider,
      a_2<NetworkConnectivityManager> networkProvider,
      a_2<ADPNetworkManager> apiProvider,
      a_2<ADPNotificationCoordinator> pushProvider,
      a_2<TokenAuth> tokenAuthProvider, a_2<SessionManager> storeProvider,
      a_2<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.pushProvider = pushProvider;
    this.tokenAuthProvider = tokenAuthProvider;
    this.storeProvider = storeProvider;
    this.gsonProvider = gsonProvider;
  }

  public static OfflineSyncServiceFactory create(a_2<Context> contextProvider,
      a_2<NetworkConnectivityManager> networkProvider,
      a_2<ADPNetworkManager> apiProvider,
      a_2<ADPNotificationCoordinator> pushProvider,
      a_2<TokenAuth> tokenAuthProvider, a_2<SessionManager> storeProvider,
      a_2<Gson> gsonProvider) {
    return new OfflineSyncServiceFactory(contextProvider, networkProvider, apiProvider, pushProvider, tokenAuthProvider, storeProvider, gsonProvider);
  }

  /**
   * Arguments are passed to the TimeManager constructor in this exact order. Keep it in step if
   * the constructor changes.
   */
  public static TimeManager newInstance(Context context,
      NetworkConnectivityManager networkConnectivityManager, ADPNetworkManager adpNetworkManager,
      ADPNotificationCoordinator pushCoordinator, TokenAuth tokenAuth,
      SessionManager sessionManager, Gson gson) {
    return new TimeManager(context, networkConnectivityManager, adpNetworkManager, pushCoordinator, tokenAuth, sessionManager, gson);
  }

  @Override
  public TimeManager get() {
    // Resolves every provider on each call, in parameter order, then delegates to newInstance.
    return newInstance(contextProvider.get(), networkProvider.get(), apiProvider.get(), pushProvider.get(), tokenAuthProvider.get(), storeProvider.get(), gsonProvider.get());
  }
}
