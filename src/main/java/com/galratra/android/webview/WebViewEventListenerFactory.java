/*
 * Supplies an ADPWebView.WebViewHolder from CaeProvider. The module receives a Provider of
 * ADPWebView rather than a built view, so the web view is created only if and when that Provider
 * is called. There is no static create method here.
 */
package com.galratra.android.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewEventListenerFactory implements Factory<ADPWebView.WebViewHolder> {
    private final CaeProvider module;
    private final Provider<ADPWebView> webViewProvider;

    public WebViewEventListenerFactory(CaeProvider module, Provider<ADPWebView> webViewProvider) {
        this.module = module;
        this.webViewProvider = webViewProvider;
    }

    @Override
    public ADPWebView.WebViewHolder get() {
        // Each call asks the module for a holder again, and a null holder makes
        // provideEventListener throw a NullPointerException.
        return provideEventListener(module, webViewProvider);
    }

    public static ADPWebView.WebViewHolder provideEventListener(CaeProvider module,
                                                                Provider<ADPWebView> webViewProvider) {
        // The Provider itself is passed on unresolved, so no ADPWebView is obtained here.
        return Preconditions.checkNotNullFromProvides(module.provideEventListener(webViewProvider));
    }


}
