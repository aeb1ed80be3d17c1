/*
 * Supplies an OcrFragmentPayDocMgmt's session: injectMembers takes a scope from
 * CoroutineScopeProvider.provideScope and passes it to injectSession, which assigns the field
 * directly, so each injection overwrites any earlier scope.
 */
package com.welnolor.mobileocr.ui;

import dagger.MembersInjector;
import kotlinx.coroutines.CoroutineScope;
import ocr.callbacks.CoroutineScopeProvider;

public final class OcrFragmentPayDocMgmtMembersInjector implements MembersInjector<OcrFragmentPayDocMgmt> {
  @Override
  public void injectMembers(OcrFragmentPayDocMgmt instance) {
    injectSession(instance, CoroutineScopeProvider.provideScope());
  }

  public static void injectSession(OcrFragmentPayDocMgmt instance, CoroutineScope session) {
    instance.session = session;
  }
}
