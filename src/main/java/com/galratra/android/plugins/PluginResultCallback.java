/*
 * Callback for an action name with a list of maps, or an error string.
 */
package com.galratra.android.plugins;

import java.util.List;
import java.util.Map;

public interface PluginResultCallback {

    void onResult(String action, List<Map<Object, Object>> value);

    void onError(String value);

}
