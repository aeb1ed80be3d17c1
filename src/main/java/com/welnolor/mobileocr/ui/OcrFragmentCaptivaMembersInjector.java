/*
 * Supplies an OcrFragmentCaptiva's session: injectMembers takes a fresh scope from
 * CoroutineScopeProvider.provideScope and passes it to injectSession, which assigns the field
 * directly, so each injection overwrites any earlier scope.
 */
package com.welnolor.mobileocr.ui;

import dagger.MembersInjector;
import kotlinx.coroutines.CoroutineScope;
import ocr.callbacks.CoroutineScopeProvider;

public final class OcrFragmentCaptivaMembersInjector implements MembersInjector<OcrFragmentCaptiva> {
  @Override
  public void injectMembers(OcrFragmentCaptiva instance) {
    injectSession(instance, CoroutineScopeProvider.provideScope());
  }

  public static void injectSession(OcrFragmentCaptiva instance, CoroutineScope session) {
    instance.session = session;
  }
}
