package com.galratra.android.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewEventListenerFactory implements Factory<ADPWebView.WebViewHolder> {

    public static ADPWebView.WebViewHolder provideEventListener(CaeProvider module,
                                                                Provider<ADPWebView> webViewProvider) {
        // The a_2 itself is passed on unresolved, so no ADPWebView is obtained here.
        return Preconditions.checkNotNullFromProvides(module.provideEventListener(webViewProvider));
    }


}
