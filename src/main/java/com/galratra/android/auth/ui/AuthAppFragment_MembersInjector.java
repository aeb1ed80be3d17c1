/*
 * Static setters that write a Cordova interface, an ADPWebView and an AuthComponent into
 * AuthAppFragment's non-private fields, one field each, with no null checks and no ordering
 * constraints.
 */
package com.galratra.android.auth.ui;

import com.galratra.android.auth.AuthComponent;
import com.galratra.android.webview.ADPWebView;


import org.apache.cordova.CordovaInterfaceImpl;

public final class AuthAppFragment_MembersInjector {
  public static void injectCordovaInterface(AuthAppFragment instance,
      CordovaInterfaceImpl cordovaInterface) {
    instance.cordovaInterface = cordovaInterface;
  }

  public static void injectWebViewController(AuthAppFragment instance, ADPWebView mADPWebView) {
    instance.mADPWebView = mADPWebView;
  }

  public static void injectAuthComponent(AuthAppFragment instance, AuthComponent mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
