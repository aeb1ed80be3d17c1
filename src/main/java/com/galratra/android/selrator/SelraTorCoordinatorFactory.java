package com.galratra.android.selrator;

import android.content.Context;

import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.model.SelraTorManager;
import com.galratra.android.selrator.model.OnlinePunchManager;

import app.session.SessionManager;

import pi.b_2;
import vj.a_2;

/**
 * Builds a PunchManager from six providers. Every get() call constructs a new PunchManager rather
 * than reusing one.
 */
public final class SelraTorCoordinatorFactory implements b_2<PunchManager> {
  private final a_2<Context> contextProvider;

  private final a_2<SelraTorManager> selraTorManagerProvider;

  private final a_2<OnlinePunchManager> onlinePunchManagerProvider;

  private final a_2<NetworkConnectivityManager> networkProvider;

  private final a_2<TokenAuth> tokenAuthProvider;

  private final a_2<SessionManager> storeProvider;

  /**
   * Providers are only stored here. None is resolved until get() runs.
   */
  public SelraTorCoordinatorFactory(a_2<Context> contextProvider,
      a_2<SelraTorManager> selraTorManagerProvider,
      a_2<OnlinePunchManager> onlinePunchManagerProvider,
      a_2<NetworkConnectivityManager> networkProvider,
      a_2<TokenAuth> tokenAuthProvider, a_2<SessionManager> storeProvider) {
    this.contextProvider = contextProvider;
    this.selraTorManagerProvider = selraTorManagerProvider;
    this.onlinePunchManagerProvider = onlinePunchManagerProvider;
    this.networkProvider = networkProvider;
    this.tokenAuthProvider = tokenAuthProvider;
    this.storeProvider = storeProvider;
  }

  public static SelraTorCoordinatorFactory create(a_2<Context> contextProvider,
      a_2<SelraTorManager> selraTorManagerProvider,
      a_2<OnlinePunchManager> onlinePunchManagerProvider,
      a_2<NetworkConnectivityManager> networkProvider,
      a_2<TokenAuth> tokenAuthProvider, a_2<SessionManager> storeProvider) {
    return new SelraTorCoordinatorFactory(contextProvider, selraTorManagerProvider, onlinePunchManagerProvider, networkProvider, tokenAuthProvider, storeProvider);
  }

  /**
   * Arguments are passed to the PunchManager constructor in this exact order: context, offline
   * manager, online manager, connectivity, token auth, session. Keep them in step if the
   * constructor changes.
   */
  public static PunchManager newInstance(Context context,
      SelraTorManager selraTorManager, OnlinePunchManager onlinePunchManager,
      NetworkConnectivityManager networkConnectivityManager, TokenAuth tokenAuth,
      SessionManager sessionManager) {
    return new PunchManager(context, selraTorManager, onlinePunchManager, networkConnectivityManager, tokenAuth, sessionManager);
  }

  @Override
  public PunchManager get() {
    // Resolves every provider on each call, in parameter order, then delegates to newInstance.
    return newInstance(contextProvider.get(), selraTorManagerProvider.get(), onlinePunchManagerProvider.get(), networkProvider.get(), tokenAuthProvider.get(), storeProvider.get());
  }
}
