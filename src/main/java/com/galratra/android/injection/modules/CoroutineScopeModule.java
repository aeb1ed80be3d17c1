package com.galratra.android.injection.modules;

import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.n0_2;

public final class CoroutineScopeModule {
  /**
   * Same call as BackgroundScopeModule.provideBackgroundScope; the two are separate types.
   */
  public final m0_2 provideCoroutineScope() {
    return n0_2.b();
  }
}
