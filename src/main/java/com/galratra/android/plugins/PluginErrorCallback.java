/*
 * Single-method callback that receives an error as a string.
 */
package com.galratra.android.plugins;

public interface PluginErrorCallback {

    void onError(String value);

}
