/*
 * Adds an HTML snippet read from the app's assets into web pages, right after their head tag. It
 * also receives request bodies from page JavaScript through a bridge method. injectInterceptHeader
 * rewrites a WebResourceResponse in place and returns the same object. setPostBody forwards each
 * body string to the PostBodyListener given at construction. The snippet is cached in a static
 * field shared by all instances.
 */
package com.galratra.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class that supports the interception of Ajax POST requests
 */
public class PostInterceptJavascriptInterface {

    /**
     * Receives each body passed to setPostBody; the constructor does not check it for null.
     */
    private PostBodyListener callback;

    public PostInterceptJavascriptInterface(PostBodyListener callback) {
        this.callback = callback;
    }

    /**
     * Loaded on first use. It stays null after an IOException, so a later call tries the asset
     * again.
     */
    private static String interceptHeaderHtml;
    /**
     * Matches only the exact lowercase text <head>. A tag with attributes or in capitals is not
     * found, and the page passes on without the snippet.
     */
    private static Pattern headPattern = Pattern.compile("<head>");

    public static WebResourceResponse injectInterceptHeader(Context context, WebResourceResponse response) {
        if (interceptHeaderHtml == null) {
            try {
                interceptHeaderHtml = AppUtilsKt.readStream(context.getAssets().open("interceptheader.html"), "UTF-8");
            } catch (IOException e) {
                AppLog.errorWithThrowable("PostInterceptJavascriptInterface", "Injection of html failed: ", e);
            }
        }
        // When the asset is unavailable, the response goes back unchanged, still in its original
        // encoding.
        if (interceptHeaderHtml == null) {
            return response;
        }
        // Decodes the body with the encoding the response declares.
        String originalHtml = AppUtilsKt.readStream(response.getData(), response.getEncoding());
        Matcher matcher = headPattern.matcher(originalHtml);
        String modifiedHtmlString = originalHtml;
        if (matcher.find()) {
            StringBuilder stringBuilder = new StringBuilder(originalHtml);
            // Inserts the snippet right after the first match. For "<html><head><title>" the match
            // ends at index 12, so the snippet goes in just before "<title>".
            modifiedHtmlString = stringBuilder.insert(matcher.end(), interceptHeaderHtml).toString();
        }
        // The page is always sent as UTF-8 bytes, and the response encoding is set to match.
        ByteArrayInputStream bais = new ByteArrayInputStream(modifiedHtmlString.getBytes(StandardCharsets.UTF_8));
        response.setData(bais);
        response.setEncoding("UTF-8");
        return response;
    }

    /**
     * The WebView exposes this method to page JavaScript and calls it on its own background
     * thread, not on the UI thread.
     */
    @JavascriptInterface
    @SuppressLint("Unused")
    public void setPostBody(String body) {
        // Logs only the body length, counting a null body as 0.
        AppLog.info("PostInterceptJavascriptInterface", "SucustomAjax BODY length:" + (body == null ? 0 : body.length()));
        callback.onPostBody(body);
    }
}
