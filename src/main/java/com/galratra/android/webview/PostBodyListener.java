package com.galratra.android.webview;

/**
 * The interface Post body listener.
 */
public interface PostBodyListener {

    /**
     * Called when an Ajax POST call is initiated inside the webview.
     *
     * @param body the str of the post body.
     */
    void onPostBody(String body);

}
