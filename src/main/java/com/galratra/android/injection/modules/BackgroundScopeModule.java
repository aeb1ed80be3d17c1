package com.galratra.android.injection.modules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n0_2;

public final class BackgroundScopeModule {
  /**
   * Same call as CoroutineScopeModule.provideCoroutineScope; the two are separate types.
   */
  public final CoroutineScope provideBackgroundScope() {
    return n0_2.b();
  }
}
