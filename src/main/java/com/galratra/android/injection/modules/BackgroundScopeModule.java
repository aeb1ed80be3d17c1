/*
 * Supplies a CoroutineScope; MainScope() builds a fresh scope on the main dispatcher with a
 * supervisor job on every call.
 */
package com.galratra.android.injection.modules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class BackgroundScopeModule {
  public final CoroutineScope provideBackgroundScope() {
    return CoroutineScopeKt.MainScope();
  }
}
