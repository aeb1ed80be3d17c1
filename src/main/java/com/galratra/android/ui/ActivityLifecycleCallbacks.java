/*
 * Declares six no-argument callbacks: five for lifecycle stages and one for a handled activity
 * result.
 */
package com.galratra.android.ui;

/**
 * The interface Activity lifecycle callbacks.
 */
public interface ActivityLifecycleCallbacks {
    void onStart2();

    void onResume2();

    void onPause2();

    void onStop2();

    void onDestroy2();

    void onActivityResultHandled();

}
