/*
 * Produces a CoroutineScope; MainScope() gives a new scope on the main dispatcher, with a
 * supervisor job, per call.
 */
package com.galratra.android.injection.modules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineScopeModule {
  public final CoroutineScope provideCoroutineScope() {
    return CoroutineScopeKt.MainScope();
  }
}
