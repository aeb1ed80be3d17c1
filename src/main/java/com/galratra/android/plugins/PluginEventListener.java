/*
 * Listener for success and failure messages and a loading flag.
 */
package com.galratra.android.plugins;

public interface PluginEventListener {

    void notifySuccess(String message);

    void notifyFailure(String error);

    void setLoading(boolean loading);

}
