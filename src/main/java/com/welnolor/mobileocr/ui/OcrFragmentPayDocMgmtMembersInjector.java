package com.welnolor.mobileocr.ui;

import kotlinx.coroutines.m0_2;

import oi.b_2;

public final class OcrFragmentPayDocMgmtMembersInjector implements b_2<OcrFragmentPayDocMgmt> {
  public static void injectSession(OcrFragmentPayDocMgmt instance, m0_2 session) {
    // Writes the field directly, so it must stay visible to this package.
    instance.session = session;
  }
}
