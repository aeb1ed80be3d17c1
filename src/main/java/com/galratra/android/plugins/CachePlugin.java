/*
 * Cordova plugin that maps the deleteCache, putCache and getCache actions onto CacheHelper calls.
 * execute() only dispatches: each recognized action is queued on Cordova's thread pool, and the
 * callback is answered later from that worker thread. Any other action returns false at once.
 */
package com.galratra.android.plugins;

import app.cache.CacheHelper;

import app.util2.AppLog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cordova bridge to CacheHelper. Each recognized action runs on Cordova's thread pool and answers
 * through the callback.
 */
public class CachePlugin extends BasePlugin {
    /**
     * The single CacheHelper instance that all three actions read from and write to.
     */
    private CacheHelper cache;

    public CachePlugin(CacheHelper cache2) {
        this.cache = cache2;
    }

    /**
     * Moves the work off the thread that called execute(), so execute() can return before the
     * cache call finishes.
     */
    private void runInBackground(final CacheTask task) {
        this.cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    private interface CacheTask {
        void run();
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) {
        AppLog.debug("CachePlugin", "Action = " + action);
        AppLog.debug("CachePlugin", "Args = " + args);
        // The switch uses String.equals, so action names must match exactly and are
        // case-sensitive.
        switch (action) {
            case "deleteCache":
                runInBackground(new CacheTask() {
                    @Override
                    public void run() {
                        CachePlugin.this.deleteCache(args, callbackContext);
                    }
                });
                break;
            case "putCache":
                runInBackground(new CacheTask() {
                    @Override
                    public void run() {
                        CachePlugin.this.putCache(args, callbackContext);
                    }
                });
                break;
            case "getCache":
                runInBackground(new CacheTask() {
                    @Override
                    public void run() {
                        CachePlugin.this.getCache(args, callbackContext);
                    }
                });
                break;
            default:
                return false;
        }
        // Reports recognized actions as handled; unrecognized actions return false.
        return true;
    }

    /**
     * Expects args as [key, object, ttlSeconds, skipEncryption]. A missing ttl becomes -1 and a
     * missing flag becomes false; both values are passed straight to putCachedObject.
     */
    private void putCache(JSONArray args, CallbackContext callbackContext) {
        String key = args.optString(0, null);
        JSONObject jsonObject = args.optJSONObject(1);
        // A missing key or a missing (or non-object) second argument skips the cache entirely and
        // sends a bare ERROR.
        if (key != null && jsonObject != null) {
            int ttlSeconds = args.optInt(2, -1);
            boolean skipEncryption = args.optBoolean(3);
            // This starts as a payload-less OK and is replaced only if putCachedObject returns an
            // object. For example, a null return still reports success, just with no data.
            PluginResult result = new PluginResult(PluginResult.Status.OK);
            JSONObject cachedObject = this.cache.putCachedObject(key, jsonObject, skipEncryption, ttlSeconds);
            if (cachedObject != null) {
                result = new PluginResult(PluginResult.Status.OK, cachedObject);
            }
            callbackContext.sendPluginResult(result);
            return;
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
    }

    /**
     * Expects args as [key, skipEncryption]. optString(0) returns an empty string when the key is
     * absent, so that case is treated the same as a miss.
     */
    private void getCache(JSONArray args, final CallbackContext callbackContext) {
        String key = args.optString(0);
        if (!key.isEmpty()) {
            boolean skipEncryption = args.optBoolean(1);
            JSONObject cachedObject = this.cache.getObjectAndRemoveIfExpired(key, skipEncryption);
            if (cachedObject != null) {
                callbackContext.success(cachedObject);
                return;
            }
        }
        // Empty key and cache miss both succeed with an empty string, not an error, so callers
        // must check for "" themselves.
        callbackContext.success("");
    }

    /**
     * Expects the same [key, skipEncryption] layout as getCache. It replies with whatever
     * getCachedObject returns, or an empty string when the key is empty or the result is null.
     */
    private void deleteCache(JSONArray args, final CallbackContext callbackContext) {
        String key = args.optString(0);
        if (!key.isEmpty()) {
            boolean skipEncryption = args.optBoolean(1);
            JSONObject cachedObject = this.cache.getCachedObject(key, skipEncryption);
            if (cachedObject != null) {
                callbackContext.success(cachedObject);
                return;
            }
        }
        callbackContext.success("");
    }
}
