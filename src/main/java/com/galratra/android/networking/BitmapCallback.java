package com.galratra.android.networking;

import android.graphics.Bitmap;

/**
 * Receives the outcome of an image download: the decoded bitmap, or the error's message.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void error(String message);
}
