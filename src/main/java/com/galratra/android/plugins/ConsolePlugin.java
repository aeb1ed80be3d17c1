/*
 * Cordova plugin that accepts any action name, returns true, and logs the level and message from
 * args[0] and args[1] on Cordova's thread pool.
 */
package com.galratra.android.plugins;

import app.util2.AppLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public class ConsolePlugin extends BasePlugin {
    @Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) {
        AppLog.debug("ConsolePlugin", "in execute() action: " + action);
        AppLog.debug("ConsolePlugin", "in execute() args: " + args.toString());
        this.cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Both values fall back to null when the array is shorter than two, so the log
                // line then shows "null".
                String level = args.optString(0, null);
                String message = args.optString(1, null);
                AppLog.debug("ConsolePlugin", "level: " + level + " message: " + message);
            }
        });
        return true;
    }
}
