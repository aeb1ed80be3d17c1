package com.galratra.android.injection.modules;

import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.n0_2;

public final class BackgroundScopeModule {
  /**
   * Same call as CoroutineScopeModule.provideCoroutineScope; the two are separate types.
   */
  public final m0_2 provideBackgroundScope() {
    return n0_2.b();
  }
}
