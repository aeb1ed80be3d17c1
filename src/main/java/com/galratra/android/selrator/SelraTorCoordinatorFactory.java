/*
 * Builds PunchManager objects for Dagger from six providers: the context, a SelraTorManager, an
 * OnlinePunchManager, network connectivity, token auth and the session store. Construction only
 * stores the providers. get() resolves all six at once and passes them to newInstance, which calls
 * the PunchManager constructor in the same order.
 */
package com.galratra.android.selrator;

import android.content.Context;

import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.model.SelraTorManager;
import com.galratra.android.selrator.model.OnlinePunchManager;

import app.session.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Dagger Factory, get() runs each time the graph needs a PunchManager, and nothing here
 * caches the result.
 */
public final class SelraTorCoordinatorFactory implements Factory<PunchManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SelraTorManager> selraTorManagerProvider;

  private final Provider<OnlinePunchManager> onlinePunchManagerProvider;

  private final Provider<NetworkConnectivityManager> networkProvider;

  private final Provider<TokenAuth> tokenAuthProvider;

  private final Provider<SessionManager> storeProvider;

  public SelraTorCoordinatorFactory(Provider<Context> contextProvider,
      Provider<SelraTorManager> selraTorManagerProvider,
      Provider<OnlinePunchManager> onlinePunchManagerProvider,
      Provider<NetworkConnectivityManager> networkProvider,
      Provider<TokenAuth> tokenAuthProvider, Provider<SessionManager> storeProvider) {
    this.contextProvider = contextProvider;
    this.selraTorManagerProvider = selraTorManagerProvider;
    this.onlinePunchManagerProvider = onlinePunchManagerProvider;
    this.networkProvider = networkProvider;
    this.tokenAuthProvider = tokenAuthProvider;
    this.storeProvider = storeProvider;
  }

  public static SelraTorCoordinatorFactory create(Provider<Context> contextProvider,
      Provider<SelraTorManager> selraTorManagerProvider,
      Provider<OnlinePunchManager> onlinePunchManagerProvider,
      Provider<NetworkConnectivityManager> networkProvider,
      Provider<TokenAuth> tokenAuthProvider, Provider<SessionManager> storeProvider) {
    return new SelraTorCoordinatorFactory(contextProvider, selraTorManagerProvider, onlinePunchManagerProvider, networkProvider, tokenAuthProvider, storeProvider);
  }

  /**
   * Lets a caller that already holds all six dependencies build a PunchManager without going
   * through providers.
   */
  public static PunchManager newInstance(Context context,
      SelraTorManager selraTorManager, OnlinePunchManager onlinePunchManager,
      NetworkConnectivityManager networkConnectivityManager, TokenAuth tokenAuth,
      SessionManager sessionManager) {
    return new PunchManager(context, selraTorManager, onlinePunchManager, networkConnectivityManager, tokenAuth, sessionManager);
  }

  @Override
  public PunchManager get() {
    // A fresh PunchManager is constructed on every call. The providers are read in the order of
    // newInstance's parameters, so any provider whose get() has side effects runs in that order.
    return newInstance(contextProvider.get(), selraTorManagerProvider.get(), onlinePunchManagerProvider.get(), networkProvider.get(), tokenAuthProvider.get(), storeProvider.get());
  }
}
