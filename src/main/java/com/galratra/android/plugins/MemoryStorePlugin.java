/*
 * Cordova plugin that exposes an in-memory LruEntryCache to JavaScript through four actions: put,
 * get, delete and clear. execute() queues each known action on Cordova's thread pool and returns
 * true, and the callback is answered later from that worker. put builds a CacheEntry through
 * StoreableFactory with a TTL converted from seconds to milliseconds. get returns the stored
 * JSONObject or "{}". delete removes the entry and returns its value, or an error if there was
 * none.
 */
package com.galratra.android.plugins;

import com.galratra.android.memorystore.StoreableTypeNotSupported;

import java.util.concurrent.TimeUnit;

import app.util2.AppLog;

import cache.di.LruEntryCache;
import cache.di.StoreableFactory;
import cache.entry.CacheEntry;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class MemoryStorePlugin extends BasePlugin {
    /**
     * The single store shared by all four actions; it is supplied through the constructor.
     */
    private LruEntryCache memoryStore;

    public MemoryStorePlugin(LruEntryCache memoryStore) {
        this.memoryStore = memoryStore;
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) {
        AppLog.debug("MemoryStorePlugin", "execute() | Action = " + action + " | Args = " + args);
        // Unknown actions return false before anything is queued, so no callback is sent for them.
        switch (action) {
            case "delete":
                // delete takes the entry out of the store and replies with the removed value.
                runAsync(() -> handleDelete(args, callbackContext));
                break;
            case "get":
                runAsync(() -> handleGet(args, callbackContext));
                break;
            case "put":
                runAsync(() -> handlePut(args, callbackContext));
                break;
            case "clear":
                runAsync(() -> handleClear(callbackContext));
                break;
            default:
                return false;
        }
        // Known actions return true; their callback arrives from the thread pool.
        return true;
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        AppLog.debug("MemoryStorePlugin", "MemoryStorePlugin initialized!");
    }

    private interface MemoryStoreTask {
        void run();
    }

    /**
     * The method reference adapts MemoryStoreTask to Runnable, so the work runs on a Cordova pool
     * thread rather than the caller's thread.
     */
    private void runAsync(final MemoryStoreTask task) {
        this.cordova.getThreadPool().execute(task::run);
    }

    private void handlePut(JSONArray args, CallbackContext callbackContext) {
        putValue(args, callbackContext);
    }

    private void handleGet(JSONArray args, CallbackContext callbackContext) {
        readJsonValue(args, callbackContext);
    }

    private void handleDelete(JSONArray args, CallbackContext callbackContext) {
        readValueOrError(args, callbackContext);
    }

    private void handleClear(CallbackContext callbackContext) {
        clearStore(callbackContext);
    }

    /**
     * Expects args as [key, object, ttlSeconds]. When ttl is absent, optInt supplies -1.
     */
    private void putValue(JSONArray args, CallbackContext callbackContext) {
        String key = args.optString(0, null);
        JSONObject jsonObject = args.optJSONObject(1);
        // Widening to long before the multiplication keeps large values from overflowing int. For
        // example, 3000000 seconds times 1000 gives 3000000000 ms, which is more than
        // Integer.MAX_VALUE.
        long ttl = args.optInt(2, -1);
        if (key != null && jsonObject != null) {
            // TTL arrives in seconds; the store works in milliseconds
            if (ttl > 0) {
                // Example: ttl 60 becomes 60 × 1000 = 60000 ms. A ttl of 0 or -1 skips this branch
                // and reaches the factory unchanged.
                ttl *= TimeUnit.SECONDS.toMillis(1L);
            }
            try {
                StoreableFactory storableFactory = StoreableFactory.INSTANCE;
                // StoreableFactory throws StoreableTypeNotSupported when it cannot build an entry
                // for this object; that exception is caught below.
                CacheEntry entry = StoreableFactory.create(key, jsonObject, ttl);
                this.memoryStore.putEntry(entry);
                callbackContext.success();
                return;
            } catch (StoreableTypeNotSupported e) {
                AppLog.error("MemoryStorePlugin", "MemoryTypeNotSupported thrown by the MemoryStorableFactory!");
                // The JavaScript side gets the exception's message as its error value.
                callbackContext.error(e.getMessage());
                return;
            }
        }
        // Reached only when the key or the object argument is missing; the ERROR result carries no
        // message.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
    }

    /**
     * Removes every entry from the store, then reports success with no payload.
     */
    private void clearStore(CallbackContext callbackContext) {
        this.memoryStore.clear();
        callbackContext.success();
    }

    private void readValueOrError(JSONArray args, CallbackContext callbackContext) {
        // optString(0) yields an empty string when the argument is absent, so the removal then
        // uses "" as its key.
        String key = args.optString(0);
        CacheEntry entry = this.memoryStore.removeEntry(key);
        if (entry != null) {
            callbackContext.success((JSONObject) entry.getValue());
        } else {
            callbackContext.error("No value found for the given key!");
        }
    }

    /**
     * Reads without removing. Both a miss and a stored value that is not a JSONObject fall through
     * to the "{}" reply.
     */
    private void readJsonValue(JSONArray args, CallbackContext callbackContext) {
        String key = args.optString(0);
        AppLog.debug("MemoryStorePlugin", "key = " + key);
        CacheEntry entry = this.memoryStore.getEntry(key);
        if (entry != null) {
            Object object = entry.getValue();
            AppLog.debug("MemoryStorePlugin", "object = " + object);
            if (object instanceof JSONObject) {
                callbackContext.success((JSONObject) object);
                return;
            }
        }
        // This sends the two-character string "{}" as a string result, not an empty JSONObject.
        callbackContext.success("{}");
    }
}
