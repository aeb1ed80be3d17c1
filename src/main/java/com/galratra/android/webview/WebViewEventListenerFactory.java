package com.galratra.android.webview;

import pi.b_2;
import pi.d_2;

import vj.a_2;

public final class WebViewEventListenerFactory implements b_2<ADPWebView.WebViewHolder> {

    public static ADPWebView.WebViewHolder provideEventListener(CaeProvider module,
                                                                a_2<ADPWebView> webViewProvider) {
        // The a_2 itself is passed on unresolved, so no ADPWebView is obtained here.
        return d_2.e(module.provideEventListener(webViewProvider));
    }


}
